/*
 * Runs on the main looper and copies each amplitude message into RecordingPitchView's static
 * fields; arg1 gives the time and obj must be a Double.
 */
package com.sylaren.soundrecord.recorder;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sylaren.soundrecord.widget.RecordingPitchView;

public final class PitchHandler extends Handler {
    public PitchHandler(Looper mainLooper) {
        super(mainLooper);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        double pitch = (Double) msg.obj;
        RecordingPitchView.currentTime = msg.arg1;
        RecordingPitchView.pitchValues.add(pitch);
    }
}
