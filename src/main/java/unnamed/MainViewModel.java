package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.sylaren.soundrecord.MainActivity;
import com.sylaren.soundrecord.ShowDialogPresenter;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.event.SelectWaveProcessingBean;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;

import kotlin.Pair;

/**
 * State shared by MainActivity, MainFragment and the four pages, scoped to the activity. Some
 * channels are reached under more than one name: the second field is the same object, so a value
 * posted under one name reaches the observers of the other.
 */
public final class MainViewModel extends BaseTrack {

    // ---- pages

    /** Page shown by the main pager: 0 record, 1 list, 2 edit, 3 settings. */
    public final MutableLiveData<Integer> currentTab = new MutableLiveData<>();
    /** MainActivity shows the mini player only on page 1. */
    public final MutableLiveData<Integer> selectedPage = currentTab;
    /** EditFragment releases its ad when the page is no longer 2. */
    public final MutableLiveData<Integer> windowMode = currentTab;
    /** The list pages load their ad on page 1 and release it on the others. */
    public final MutableLiveData<Integer> adState = currentTab;

    /** Page and action asked for by the intent MainActivity was opened with. */
    public final MutableLiveData<SelectWaveProcessingBean> selectWaveProcessing = new MutableLiveData<>();

    /** set(true) switches the pager to the list page. */
    public final ShowDialogEvent showRecordPage = new ShowDialogEvent(0);

    /** set(true) asks the record page to pause the running recording (opened while recording). */
    public final ShowDialogEvent showRecordingEvent = new ShowDialogEvent(0);
    public final ShowDialogEvent pauseEvent = showRecordingEvent;

    /** set(true) asks the record page to press its record button (opened to start recording). */
    public final ShowDialogEvent startRecordEvent = new ShowDialogEvent(0);
    public final ShowDialogEvent autoClick = startRecordEvent;

    // ---- search and multi-select on the list page

    public final MutableLiveData<Boolean> searchMode = new MutableLiveData<>();
    public final MutableLiveData<String> searchQuery = new MutableLiveData<>();

    /** (multi-select on, selected count). */
    public final MutableLiveData<Pair<Boolean, Integer>> multiSelectState = new MutableLiveData<>();
    public final MutableLiveData<Pair<Boolean, Integer>> selectionState = multiSelectState;

    /** Select-all button of the multi-select bar (a toggle on the list). */
    public final ShowDialogEvent selectAll = new ShowDialogEvent(0);
    public final ShowDialogEvent selectAllEvent = selectAll;

    /** Share button of the multi-select bar. */
    public final ShowDialogEvent shareSelected = new ShowDialogEvent(0);
    public final ShowDialogEvent shareEvent = shareSelected;

    /** Delete button of the multi-select bar: the list asks to confirm deleting the selection. */
    public final ShowDialogEvent deleteSelected = new ShowDialogEvent(0);
    public final ShowDialogEvent storagePermissionEvent = deleteSelected;

    /** true while the list deletes recordings. */
    public final MutableLiveData<Boolean> busyLiveData = new MutableLiveData<>();

    /** true asks the record list to delete the recording just made. */
    public final MutableLiveData<Boolean> deleteMarkedEvent = new MutableLiveData<>();

    // ---- list contents

    /** Any set reloads the list pages. */
    public final ShowDialogEvent reloadEvent = new ShowDialogEvent(0);
    public final ShowDialogEvent showDialogEvent = reloadEvent;
    public final ShowDialogEvent listRefresh = reloadEvent;

    /** Any set reloads the record list. */
    public final ShowDialogEvent recordEvent = new ShowDialogEvent(0);
    public final ShowDialogEvent rename = recordEvent;

    /** Cleared when a list page goes to the background; a set flag reloads it on resume. */
    public final Flag refreshFlag = new Flag();

    /** Paths of recordings that were deleted. */
    public final MutableLiveData<List<String>> deletedPaths = new MutableLiveData<>();
    public final MutableLiveData<List<String>> recordFiles = deletedPaths;
    public final MutableLiveData<List<String>> recordsChanged = deletedPaths;

    /** A recording saved or changed by the player (RecordFileEvent). */
    public final MutableLiveData<Object> recordSaved = new MutableLiveData<>();
    public final MutableLiveData<Object> recordUpdated = new MutableLiveData<>();

    /** (record id, tag) after a tag was changed from a list row. */
    public final MutableLiveData<Pair<Long, String>> tagUpdates = new MutableLiveData<>();

    /** (old path, new path) after a rename. */
    public final MutableLiveData<Pair<?, ?>> renameEvent = new MutableLiveData<>();
    /** A rename of a shared (not recorded) file, forwarded by MainActivity. */
    public final MutableLiveData<Pair<?, ?>> sharedRenameEvent = new MutableLiveData<>();

    /** true after the storage folder was changed in the settings. */
    public final MutableLiveData<Boolean> storagePathChanged = new MutableLiveData<>();

    // ---- player

    /** The item to play in the mini player; the lists redraw to show it as playing. */
    public final MutableLiveData<ListItem> playingItem = new MutableLiveData<>();
    public final MutableLiveData<ListItem> playItem = playingItem;
    public final MutableLiveData<ListItem> selectedItemLiveData = playingItem;

    /** Mini player panel: 1 shown (footer row added), 2 hidden (footer removed), 3 slid in. */
    public final MutableLiveData<ScrollCommand> scrollCommand = new MutableLiveData<>();
    public final MutableLiveData<ScrollCommand> playerPanelState = scrollCommand;
    public final MutableLiveData<ScrollCommand> scrollLiveData = scrollCommand;

    /**
     * Id of the recording whose bookmark the player toggled. A toggle is delivered once: a list
     * page that opens later must not toggle it again.
     */
    public final MutableLiveData<Long> bookmarkToggle = new EventLiveData<>();
    public final MutableLiveData<Long> bookmarkPosition = bookmarkToggle;

    /** Id of the recording whose marks changed. */
    public final LongCounter waveformEvent = new LongCounter(0);

    /** set(true) plays the recording just saved. */
    public final ShowDialogEvent playAction = new ShowDialogEvent(0);

    // ---- record page

    public final MutableLiveData<Boolean> resultVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> dialogAction = new MutableLiveData<>();
    public final MutableLiveData<Boolean> saveEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showPermissionTip = new MutableLiveData<>();
    public final MutableLiveData<Boolean> startRequested = new MutableLiveData<>();
    public final MutableLiveData<Boolean> startClicked = new MutableLiveData<>();

    // ---- permissions and dialogs

    /** Outcome of a permission request made by MainActivity or a page. */
    public final MutableLiveData<PermissionResult> permissionResult = new MutableLiveData<>();
    public final MutableLiveData<PermissionResult> permissionState = permissionResult;
    public final MutableLiveData<PermissionResult> permissionEvent = permissionResult;
    public final MutableLiveData<PermissionResult> navState = permissionResult;

    /** true: the next denial opens the app settings instead of asking again. */
    public final MutableLiveData<Boolean> openSettingsFlag = new MutableLiveData<>();
    public final MutableLiveData<Boolean> storagePromptShown = new MutableLiveData<>();
    /** true once the notification notice was queued in this process. */
    public final MutableLiveData<Boolean> notificationPromptShown = new MutableLiveData<>();

    /** (exit dialog shown, its state). */
    public final MutableLiveData<Pair<Boolean, Integer>> exitDialogState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> menuShown = new MutableLiveData<>();

    /**
     * Notifications are off: queues the notice that asks to turn them on, once per process. It is
     * shown by the next onPermissionCheckDone.
     */
    public void onNotificationDisabled(MainActivity activity) {
        if (Boolean.TRUE.equals(notificationPromptShown.getValue())) {
            return;
        }
        notificationPromptShown.setValue(Boolean.TRUE);
        DialogQueue queue = DialogQueue.Companion.getInstance();
        ConcurrentLinkedDeque<String> pending = queue.pendingTags;
        if (!pending.contains("NotificationDialog")) {
            pending.add("NotificationDialog");
        }
        queue.register("NotificationDialog", new ShowDialogPresenter(activity));
    }

    /**
     * The permission checks of a resume are over (or the notification request has returned): the
     * queued dialogs may show now.
     */
    public void onPermissionCheckDone(MainActivity activity) {
        if (activity.isFinishing()) {
            return;
        }
        DialogQueue.Companion.getInstance().showNext();
    }

    /** LiveData that hands an observer only the values set after it started observing. */
    public static final class EventLiveData<T> extends MutableLiveData<T> {
        private int version;

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
            final int seen = version;
            super.observe(owner, new Observer<T>() {
                private int delivered = seen;

                @Override
                public void onChanged(T value) {
                    if (delivered != version) {
                        delivered = version;
                        observer.onChanged(value);
                    }
                }
            });
        }
    }

    /** A flag without observers: set and read. */
    public static final class Flag {
        private volatile boolean set;

        public void set(boolean value) {
            set = value;
        }

        public boolean isSet() {
            return set;
        }
    }
}
