/*
 * Checks free storage and recorder readiness before recording. With less than 20 MB free it opens
 * the out-of-space screen, logs the record state if there is one, and stops. Otherwise it sets
 * silenceTrim while the recorder is checked. If the check passes, it posts AppNotifyRunnable to
 * the main looper; if not, it resets the shared RecordSettings, posts a pause of the current
 * player and opens RequireRecordActivity. Both paths report the check start time and clear
 * silenceTrim.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.sylaren.soundrecord.OutOfSpaceActivity;
import com.sylaren.soundrecord.RequireRecordActivity;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.player.MediaPlayerController;
import com.sylaren.soundrecord.recorder.RecordService;
import com.sylaren.soundrecord.recorder.RecordSettings;

public final class StorageCheckRunnable implements Runnable {

    public final RecordService service;
    public final RecordAnalytics listener;

    public StorageCheckRunnable(RecordService service, RecordAnalytics listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void run() {
        float availableSpace = FileUtils.getAvailableSpace();
        // Less than 20 MB left
        boolean lowSpace = availableSpace < 20 * 1024 * 1024;
        if (lowSpace) {
            OutOfSpaceActivity.Launcher.start(App.application, false);
            String state = RecordAnalytics.getRecordStateName();
            if (!state.isEmpty()) {
                Analytics.logEvent(state, "OutOfSpace");
            }
            return;
        }
        RecordSettings.getInstance().silenceTrim = true;
        Handler handler = new Handler(Looper.getMainLooper());
        // Taken before checkInit, so the time reported on both paths comes from before the check.
        long time = System.currentTimeMillis();
        boolean canReady = AudioRecorder.INIT_CHECKER.checkInit() == 2;
        if (canReady) {
            handler.post(new AppNotifyRunnable());
            RecordSettings.getInstance().silenceTrim = false;
            listener.reportCheckAudioTime(time);
        } else {
            MediaPlayerController player = PlayerManager.getInstance().getController();

            RecordSettings.getInstance().loopCount = 1;
            RecordSettings.getInstance().currentItem = null;
            handler.post(new PausePlayerRunnable(player));
            RecordSettings.getInstance().tagItems.clear();
            listener.reportCheckAudioTime(time);
            RecordSettings.getInstance().silenceTrim = false;
            RequireRecordActivity.Launcher.start(service);
        }
    }
}
