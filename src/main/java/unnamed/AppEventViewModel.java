package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Pair;

/**
 * Process-wide event channels, held by App.eventViewModel. LiveData channels keep their last
 * value for observers bound to a lifecycle; ShowDialogEvent channels reach every listener added
 * with addListener on each set.
 */
public final class AppEventViewModel extends ViewModel {

    /**
     * (setting code, shown text) after a recording setting changes: 1 source, 2 format, 3 sample
     * rate, 4 bitrate, 5 file name, 6 quality preset.
     */
    public final MutableLiveData<Pair<Integer, String>> settingsChanged = new MutableLiveData<>();

    /** true asks the record list to reload. */
    public final MutableLiveData<Boolean> refreshList = new MutableLiveData<>();

    /** Any non-null value reloads the bookmark list. */
    public final MutableLiveData<Boolean> refreshBookmarks = new MutableLiveData<>();

    /** Id of a record whose row must be redrawn. */
    public final MutableLiveData<Integer> itemUpdated = new MutableLiveData<>();

    /**
     * true when the out-of-space screen raised during a recording has closed: the record page
     * then shows its result panel and sets this back to false.
     */
    public final MutableLiveData<Boolean> refreshRequested = new MutableLiveData<>();

    /** Any non-null value refreshes the record name on the record page. */
    public final MutableLiveData<Integer> nameChanged = new MutableLiveData<>();

    /** A PermissionResult once storage permission is granted on the shared-file entry screen. */
    public final MutableLiveData<Object> permissionResults = new MutableLiveData<>();

    /** true redraws the waveform of the item in the player bar. */
    public final MutableLiveData<Boolean> waveUpdated = new MutableLiveData<>();

    /** The RecordConfig of each recording the repair pass has gone through. */
    public final MutableLiveData<Object> recordConfig = new MutableLiveData<>();

    /** set(true) when the microphone is held by another app: MainActivity opens the tip. */
    public final ShowDialogEvent startRecordEvent = new ShowDialogEvent(0);

    /** set(true) when the shared-file entry screen sends the user to the app settings. */
    public final ShowDialogEvent eventBus = new ShowDialogEvent(0);

    public final ShowDialogEvent events = new ShowDialogEvent(0);

    public final ShowDialogEvent permissionEvent = new ShowDialogEvent(0);

    public final ShowDialogEvent mainEvent = new ShowDialogEvent(0);

    public final ShowDialogEvent adEvent = new ShowDialogEvent(0);

    /** set(true) while recordings are being repaired: MainActivity queues the repair dialog. */
    public final ShowDialogEvent repairEvent = new ShowDialogEvent(0);

    public final ShowDialogEvent guideEvent = new ShowDialogEvent(0);

    public final ShowDialogEvent allowAskChanged = new ShowDialogEvent(0);

    public final ShowDialogEvent storageChanged = new ShowDialogEvent(0);

    /** true once the last started activity has stopped. */
    public boolean inBackground;

    public void setInBackground(boolean inBackground) {
        this.inBackground = inBackground;
    }
}
