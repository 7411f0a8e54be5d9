package unnamed;

import android.media.MediaRecorder;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.recorder.RecordService;

/**
 * MediaRecorder reports a reached size or duration limit; either stops the recording, the size
 * limit as running out of space.
 */
public final class AmrInfoListener implements MediaRecorder.OnInfoListener {
    public final AmrRecorder owner;

    public AmrInfoListener(AmrRecorder owner) {
        this.owner = owner;
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
            RecordService.dispatchAction(App.application, "com.sylaren.soundrecord.RecordService.OutOfSpace");
        } else if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            RecordService.dispatchAction(App.application, "com.sylaren.soundrecord.RecordService.StopRecord");
        }
    }
}
