/*
 * Ends the AMR recording when its MediaRecorder reports an error.
 */
package unnamed;

import android.media.MediaRecorder;

/**
 * A MediaRecorder error ends the AMR recording as failed.
 */
public final class AmrErrorListener implements MediaRecorder.OnErrorListener {
    public final AmrRecorder owner;

    public AmrErrorListener(AmrRecorder owner) {
        this.owner = owner;
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        // Read once into a local so the check and the call see the same listener; what and extra
        // are not used.
        RecordCallback callback = owner.listener;
        if (callback != null) {
            callback.handleRecordEnd();
        }
    }
}
