package unnamed;

import com.sylaren.soundrecord.base.App;

/**
 * Posts true to recordingBusy; StorageCheckRunnable runs it on the main looper.
 */
public final class AppNotifyRunnable implements Runnable {

    @Override
    public final void run() {
        App.eventViewModel.startRecordEvent.set(true);
    }
}
