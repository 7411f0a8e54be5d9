package unnamed;

import com.sylaren.soundrecord.base.App;

/**
 * Told by AudioCutter when a cut, trim, volume or merge job has written its file: asks the record
 * list to reload (App.eventViewModel.refreshList). AudioCutter calls it on the service's worker
 * thread, so the value is posted.
 */
public final class SaveNotifier {
    private SaveNotifier() {
    }

    public static void notifySaved() {
        App.eventViewModel.refreshList.postValue(Boolean.TRUE);
    }
}
