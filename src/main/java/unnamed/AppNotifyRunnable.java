package unnamed;

import com.sylaren.soundrecord.base.App;

/**
 * Posts true to startRecordEvent (microphone busy); StorageCheckRunnable runs it on the main looper.
 */
public final class AppNotifyRunnable implements Runnable {

    @Override
    public final void run() {
        App.eventViewModel.startRecordEvent.set(true);
    }
}
