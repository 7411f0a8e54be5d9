/*
 * Keeps one process-wide queue of items to back up to Drive and runs the uploads one at a time.
 * queueBackup adds items and starts DriveWorkService. processQueue takes the front item and runs
 * BackupStartTask on the session executor. setState records the upload state and arms a 30-second
 * timeout while initiation runs. A timeout or an unsuitable network sends the current item through
 * handleCurrentItem, which puts it back at the front once or moves it to the failed list, and
 * startBackup later requeues the failed ones. The queue lists, retry counts and flags are
 * unsynchronized fields shared by these methods, and counts reach observers through LiveData.
 */
package unnamed;

import android.accounts.NetworkErrorException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.receiver.NetWorkReceiver;
import com.sylaren.soundrecord.services.DriveWorkService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;

/**
 * Obtained through provider.getInstance(). The constructor reads the modes and the enabled flag
 * from the default shared preferences once, and later code works from these fields.
 */
public final class BackupManager {
    /**
     * Volatile so the double-checked locking in BackupManagerProvider sees a fully built instance.
     */
    public static volatile BackupManager instance;

    public static final BackupManagerProvider provider = new BackupManagerProvider();
    public final Handler timeoutHandler;
    public final NetworkErrorHandler progressReporter;
    /**
     * Uses the main dispatcher with a SupervisorJob, so one failing child coroutine launched
     * through launchBackup does not cancel the others.
     */
    public final CoroutineScope scope;
    public long lastItemId;
    public long lastSuccessId;
    public long lastFailedId;
    /**
     * Set when processQueue claims an item and cleared by a timeout, resumeBackup or the skip
     * paths; while it is set, processQueue takes no new item.
     */
    public volatile boolean running;
    /**
     * Set when an item lands in the failed list and cleared by setState once a media upload
     * begins.
     */
    public boolean pendingRetry;
    /**
     * Read from preference "Jmn010rOi9" and -1 when absent; a negative value is treated as 0, and
     * 0 forbids uploading on any network type other than 3.
     */
    public int wifiMode;
    /**
     * Read from preference "Jmn010rOi8" and -1 when absent; queueBackup treats a negative value as
     * 1 and logs 0 as "Auto".
     */
    public int autoMode;
    /**
     * The item last taken from the head of pendingBackupList; it stays set after its upload ends,
     * so callers pair it with isIdle.
     */
    public ListItem currentItem;
    public ListItem lastItem;
    /**
     * Items without a backupId that still need uploading; the head is taken next, and a retried
     * item is put back at index 0.
     */
    public final LinkedList<ListItem> pendingBackupList;
    public boolean backupDisabled;
    /**
     * Items that already carry a backupId, each entered at most once; they count as pending, and
     * processQueue clears the list once the queue runs empty.
     */
    public final LinkedList<ListItem> pendingBackupRetryList;
    /**
     * Items that used up their retry; startBackup moves them back into pendingBackupList.
     */
    public final LinkedList<ListItem> pendingBackupFailedList;
    /**
     * Retry count per item, keyed by ListItem equality; removeFromFailed drops the entry so the
     * item gets a fresh retry.
     */
    public final HashMap<ListItem, Integer> retriesList;
    public final MutableLiveData<Boolean> runningState;
    public final MutableLiveData<Boolean> stoppedState;
    /**
     * Holds the network error that processQueue posts; while it is non-null, the next start resets
     * the progress reporter first.
     */
    public final MutableLiveData<Exception> errorEvent;
    public final MutableLiveData<Boolean> finishedEvent;
    public final MutableLiveData<SearchResult> resultState;
    public final MutableLiveData<List<ExtraItem>> itemsLiveData;

    public final ConcurrentLinkedDeque<ExtraItem> pendingUploads;
    /**
     * Total posted by updatePendingCount and read back by canStartMore.
     */
    public final MutableLiveData<Integer> pendingCountLiveData;
    public final MutableLiveData<MediaHttpUploader.UploadState> stateLiveData;
    /**
     * Volatile so every thread that reads it, including the main-thread timeout handler, sees the
     * latest value written by setState.
     */
    public volatile MediaHttpUploader.UploadState state;
    public String sessionKey;
    public String sessionId;
    /** Drive storage in use and its limit as last read (GoogleDriveActivity); below 0 means not read yet. */
    public long usedBytes = -1L;
    public long totalBytes = -1L;
    /** The account's photo link as last read; null means not read yet. */
    public String photoUrl;
    /** When the last backup finished (ms); below 0 means not read yet from "Jmn010rOi3". */
    public long lastBackupTime = -1L;
    public final ShowDialogEvent limiterA;
    public final ShowDialogEvent limiterB;
    public final ShowDialogEvent limiterC;

    public BackupManager() {
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher workerDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        dispatcher.getClass();
        this.scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(job));

        this.progressReporter = new NetworkErrorHandler();
        this.pendingBackupList = new LinkedList<>();
        this.pendingBackupRetryList = new LinkedList<>();
        this.pendingBackupFailedList = new LinkedList<>();
        this.retriesList = new HashMap<>();

        this.runningState = new MutableLiveData<>();
        this.stoppedState = new MutableLiveData<>();
        this.errorEvent = new MutableLiveData<>();
        this.finishedEvent = new MutableLiveData<>();
        this.resultState = new MutableLiveData<>();
        this.itemsLiveData = new MutableLiveData<>();
        this.pendingUploads = new ConcurrentLinkedDeque<>();
        this.limiterA = new ShowDialogEvent(0);
        this.limiterB = new ShowDialogEvent(0);
        this.limiterC = new ShowDialogEvent(0);

        this.lastItemId = -1L;
        this.lastSuccessId = -1L;
        this.lastFailedId = -1L;

        GoogleDriveSession.getInstance().getClass();
        // Both modes read -1 when the preference is missing, and later code treats that as unset.
        int autoModeValue = PreferenceManager.getDefaultSharedPreferences(App.application).getInt("Jmn010rOi8", -1);
        this.autoMode = autoModeValue;

        GoogleDriveSession.getInstance().getClass();
        int wifiModeValue = PreferenceManager.getDefaultSharedPreferences(App.application).getInt("Jmn010rOi9", -1);
        this.wifiMode = wifiModeValue;

        this.pendingCountLiveData = new MutableLiveData<>();
        this.stateLiveData = new MutableLiveData<>();
        this.state = MediaHttpUploader.UploadState.NOT_STARTED;

        Looper looper = Looper.getMainLooper();
        // Gives up on a backup whose initiation has not finished in time
        this.timeoutHandler = new Handler(looper) {
            @Override
            public void handleMessage(Message message) {
                Intrinsics.checkNotNullParameter(message, "msg");
                // Acts on message 7670 only while initiation is still under way; a late message
                // that arrives after the state moved to media upload or back to idle is ignored.
                // Otherwise the item is released through handleCurrentItem and the queue moves on
                // to the next one.
                if (message.what == 7670 &&
                        (state == MediaHttpUploader.UploadState.INITIATION_STARTED ||
                                state == MediaHttpUploader.UploadState.INITIATION_COMPLETE)) {
                    Analytics.logEvent("BackupState", "OutOfTime");
                    running = false;
                    boolean retried = handleCurrentItem();
                    if (retried) Analytics.logEvent("BackupState", "Retry");
                    processQueue();
                }
            }
        };

        GoogleDriveSession.getInstance().getClass();
        // The stored flag means enabled and defaults to true, so a missing preference leaves
        // backups enabled.
        boolean disabled = !PreferenceManager.getDefaultSharedPreferences(App.application).getBoolean("Jmn010rOi7", true);
        this.backupDisabled = disabled;

        int wifiInitState = NetWorkReceiver.lastNetworkType;
        NetWorkReceiver.NetworkState.refreshNetworkType();
    }

    /**
     * Releases the current item after an interrupted start and reports whether it went back to the
     * queue. A retry needs a signed-in session, a fast network of an allowed type and a
     * retriesList count below 1. The first interruption records 1 and requeues the item at the
     * front. The second finds 1, so the item moves to pendingBackupFailedList and pendingRetry is
     * set. The state is always reset to NOT_STARTED, which makes the manager idle again.
     */
    public final boolean handleCurrentItem() {
        boolean requeued = false;
        ListItem item = currentItem;
        if (item != null) {
            boolean canRetry = false;

            if (GoogleDriveSession.getInstance().isSignedIn() &&
                    NetWorkReceiver.NetworkState.isFastNetwork()) {

                int netType = NetWorkReceiver.lastNetworkType;
                boolean isWifi = (netType == 3);

                boolean mobileNotAllowed = !isWifi;
                if (mobileNotAllowed) {
                    int currentWifiMode = wifiMode;

                    if (currentWifiMode < 0) {
                        GoogleDriveSession.saveCounterB(0);
                        currentWifiMode = 0;
                    }
                    mobileNotAllowed = currentWifiMode == 0;
                }

                if (!mobileNotAllowed) {
                    int retryCount;
                    Integer retriesListCount = retriesList.get(item);
                    if (retriesListCount == null) {
                        retryCount = 1;
                        retriesList.put(item, retryCount);
                        canRetry = true;
                    } else if (retriesListCount < 1) {
                        retryCount = retriesListCount + 1;
                        retriesList.put(item, retryCount);
                        canRetry = true;
                    }
                }
            }

            // An item that has a backupId is granted the retry but is neither requeued nor failed,
            // so it drops out and false is returned.
            if (canRetry) {
                Intrinsics.checkNotNull(currentItem);
                boolean missingBackupId = !(currentItem.backupId != null && !currentItem.backupId.isEmpty());
                if (missingBackupId) {
                    // A duplicate is not inserted, but the call still reports the item as
                    // requeued.
                    if (!pendingBackupList.contains(currentItem)) {
                        pendingBackupList.add(0, currentItem);
                        updatePendingCount();
                    }
                    requeued = true;
                }
            } else if (currentItem != null && !pendingBackupFailedList.contains(currentItem)) {
                pendingRetry = true;
                if (!containsId(currentItem.itemId, pendingBackupFailedList)) {
                    pendingBackupFailedList.add(currentItem);
                }
                updatePendingCount();
            }
        }
        setState(MediaHttpUploader.UploadState.NOT_STARTED);
        return requeued;
    }

    /**
     * Only items with a non-empty backupId enter the retry list, each at most once by equality;
     * null items and items without an id are ignored.
     */
    public final void addToRetryList(ListItem item) {
        String id = (item != null) ? item.backupId : null;
        boolean missingBackupId = !(id != null && !id.isEmpty());
        if (missingBackupId) return;

        List<ListItem> retryList = this.pendingBackupRetryList;
        Intrinsics.checkNotNullParameter(retryList, "<this>");
        boolean containsItem = retryList.contains(item);
        if (containsItem) return;
        Intrinsics.checkNotNull(item);
        retryList.add(item);
        updatePendingCount();
    }

    /**
     * Returns true when nothing is queued and no upload is busy. Otherwise it returns false while
     * the retry list is smaller than the last posted pending count: 2 queued, 1 in retry and a
     * count of 3 give 1 < 3, so false. The count arrives through postValue, so the value read here
     * may trail the lists.
     */
    public final boolean canStartMore() {
        boolean hasPending = !this.pendingBackupList.isEmpty();
        if (hasPending || !this.isIdle()) {
            int retryCount = this.pendingBackupRetryList.size();
            Integer pendingCount = this.pendingCountLiveData.getValue();
            int limit = (pendingCount != null ? pendingCount : 0);
            boolean belowLimit = retryCount < limit;
            if (belowLimit) return false;
        }
        return true;
    }

    /**
     * Starts at most one upload per call and steps past items it cannot upload. The checks run in
     * order. A disabled manager stops the service, and a busy upload leaves things unchanged. An
     * empty queue with nothing running clears the retry list and stops the service. A slow or
     * disallowed network posts a NetworkErrorException to errorEvent. Only after these checks is
     * the head of pendingBackupList claimed and handed to BackupStartTask, whose result returns on
     * the main thread to BackupCompleteListener or BackupErrorHandler.
     */
    public final void processQueue() {
        if (this.backupDisabled) {
            boolean wasRunning = DriveWorkService.isRunning;
            DriveWorkService.ServiceLauncher.stop(App.ServiceLocator.getApplication());
            return;
        }

        boolean idle = isIdle();
        if (!idle) {
            return;
        }

        if (!this.running && this.pendingBackupList.isEmpty()) {
            pendingBackupRetryList.clear();
            updatePendingCount();
            this.running = false;
            boolean wasRunning2 = DriveWorkService.isRunning;
            DriveWorkService.ServiceLauncher.stop(App.ServiceLocator.getApplication());
            return;
        }

        int netState = NetWorkReceiver.lastNetworkType;
        boolean fastNetwork = NetWorkReceiver.NetworkState.isFastNetwork();
        if (!fastNetwork) {
            errorEvent.setValue(new NetworkErrorException("Network available"));
            this.running = false;
            return;
        }

        int netType = NetWorkReceiver.lastNetworkType;
        boolean isWifi = (netType == 3);
        boolean mobileNotAllowed = !isWifi;
        if (mobileNotAllowed) {
            int currentWifiMode = this.wifiMode;
            if (currentWifiMode < 0) {
                GoogleDriveSession.saveCounterB(0);
                currentWifiMode = 0;
            }
            mobileNotAllowed = currentWifiMode == 0;
        }
        if (mobileNotAllowed) {
            errorEvent.setValue(new NetworkErrorException("Network available"));
            this.running = false;
            return;
        }

        // An item that is still running blocks taking another.
        if (this.running) return;

        this.running = true;
        // If removeFirst throws, the exception is printed and currentItem keeps its earlier value.
        try {
            this.currentItem = this.pendingBackupList.removeFirst();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ListItem current = this.currentItem;
        // An item with no path cannot be uploaded, so it is dropped and the method calls itself to
        // try the next item.
        boolean missingUriAndPath = !(current != null &&
                ((current.path != null && !current.path.isEmpty())));
        if (missingUriAndPath) {
            this.running = false;
            processQueue();
            return;
        }

        // The upload starts only for an item without a backupId whose id is not already in the
        // retry list; other items go to the retry list and the queue moves on.
        boolean missingBackupId = !(this.currentItem != null &&
                ((this.currentItem.backupId != null && !this.currentItem.backupId.isEmpty())));
        if (missingBackupId &&
                !containsId(this.currentItem != null ? this.currentItem.itemId : -99999L, pendingBackupRetryList)) {

            MutableLiveData<Exception> errorLiveData = this.errorEvent;
            // When an error was posted earlier, the progress reporter is reset and the service is
            // told to update its progress before the new start.
            if (errorLiveData.getValue() != null) {
                this.progressReporter.reset();
                boolean wasRunning = DriveWorkService.isRunning;
                DriveWorkService.ServiceLauncher.start(App.ServiceLocator.getApplication(), "UpdateBackupProgress");
            }

            Analytics.logEvent("BackupState", "Start");
            // Entering INITIATION_STARTED arms the 30-second timeout in setState before the task
            // is submitted.
            setState(MediaHttpUploader.UploadState.INITIATION_STARTED);
            updatePendingCount();

            GoogleDriveSession session = GoogleDriveSession.getInstance();
            ListItem itemToBackup = this.currentItem;
            ExecutorService sessionExecutor = session.executor;

            Task<ListItem> taskResult = Tasks.call(sessionExecutor, new BackupStartTask(session, itemToBackup));
            BackupCompleteListener backupListener = new BackupCompleteListener(this);
            Executor mainExecutor = TaskExecutors.MAIN_THREAD;

            taskResult.addOnSuccessListener(mainExecutor, backupListener);
            taskResult.addOnFailureListener(mainExecutor, new BackupErrorHandler(this));
            return;
        }

        // addToRetryList keeps only items with a backupId; removeFromFailed clears the item's
        // failed entry and retry count before the next item is tried.
        addToRetryList(this.currentItem);
        removeFromFailed(this.currentItem);
        this.running = false;
        processQueue();
    }

    /**
     * What the backup service runs on "StartBackup": the failed items go back to the queue for
     * another try, then the queue is processed.
     */
    public final void startBackup() {
        // Iterates over a copy because removeFromFailed changes pendingBackupFailedList.
        // removeFromFailed also clears each retry count, so every requeued item gets one more
        // retry. Items already queued by id are not added twice.
        for (ListItem failed : new ArrayList<>(pendingBackupFailedList)) {
            removeFromFailed(failed);
            if (!containsId(failed.itemId, pendingBackupList)) {
                pendingBackupList.add(failed);
            }
        }
        updatePendingCount();
        processQueue();
    }

    /** The backup method, autoMode (0 automatic, 1 manual), for callers that name it backupMode. */
    public final int getBackupMode() {
        return autoMode;
    }

    /**
     * Only the field changes; the preference read at construction is not written here.
     */
    public final void setBackupMode(int mode) {
        autoMode = mode;
    }

    /** Lists the Drive backups again (launchBackup), for callers that hold the instance field. */
    public final void refresh(OnSuccessListener<List<ExtraItem>> success, OnFailureListener failure) {
        launchBackup(success, failure);
    }

    /**
     * Treats the current item as interrupted, the same way as a timeout, when the network is slow
     * or of a disallowed type. On an allowed fast network the running upload goes on.
     */
    public final void resumeBackup() {
        // With no item running there is nothing to interrupt.
        if (!this.running) return;

        boolean shouldResume = true;
        if (NetWorkReceiver.NetworkState.isFastNetwork()) {
            int netType = NetWorkReceiver.lastNetworkType;
            boolean isWifi = (netType == 3);
            boolean mobileNotAllowed = !isWifi;
            if (mobileNotAllowed) {
                int currentWifiMode = this.wifiMode;
                if (currentWifiMode < 0) {
                    GoogleDriveSession.saveCounterB(0);
                    currentWifiMode = 0;
                }
                mobileNotAllowed = (currentWifiMode == 0);
            }
            // On a fast network, only a network type other than 3 with wifiMode 0, or unset,
            // counts as an interruption.
            shouldResume = mobileNotAllowed;
        }
        if (!shouldResume) return;

        // The pending timeout is cancelled first, so it cannot release the same item a second time
        // after processQueue has moved on.
        this.timeoutHandler.removeMessages(7670);
        this.running = false;

        boolean retried = handleCurrentItem();
        if (retried) Analytics.logEvent("BackupState", "Retry");

        processQueue();
    }


    /**
     * Does nothing when not logged in. Otherwise the Drive backups are listed (RemoteFilesQuery)
     * and the callbacks, either of which may be null, hear the result.
     */
    public final void launchBackup(
            OnSuccessListener<List<ExtraItem>> value,
            OnFailureListener callback
    ) {
        boolean loggedIn = GoogleDriveSession.getInstance().isSignedIn();
        if (!loggedIn) return;

        CoroutineDispatcher immediate = Dispatchers.getDefault();
        MainCoroutineDispatcher main = Dispatchers.getMain();

        QueryRemoteFilesContinuation continuation = new QueryRemoteFilesContinuation(value, callback, null);

        Coroutines.launch(scope, main, continuation, 2);
    }

    /**
     * Every state is sent to stateLiveData with postValue. The two initiation states restart the
     * single 7670 timeout at 30 000 ms, and removeMessages first keeps only one timeout pending.
     * The two media states cancel the timeout and clear pendingRetry. NOT_STARTED leaves any
     * pending message in place, and the handler ignores it when it arrives.
     */
    public final void setState(MediaHttpUploader.UploadState value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.state = value;

        boolean stateIsInitBased = (value == MediaHttpUploader.UploadState.INITIATION_STARTED) ||
                (value == MediaHttpUploader.UploadState.INITIATION_COMPLETE);
        if (stateIsInitBased) {
            timeoutHandler.removeMessages(7670);
            timeoutHandler.sendEmptyMessageDelayed(7670, 30 * 1000);
        } else {
            boolean stateIsMedia = (value == MediaHttpUploader.UploadState.MEDIA_IN_PROGRESS) ||
                    (value == MediaHttpUploader.UploadState.MEDIA_COMPLETE);
            if (stateIsMedia) {
                pendingRetry = false;
                timeoutHandler.removeMessages(7670);
            }
        }

        stateLiveData.postValue(value);
    }

    /**
     * Adds one item to the queue and starts the backup service. Nothing happens when signed out.
     * The mode analytics are logged before the enabled check, so they are sent even when backups
     * are disabled. Only an item without a backupId is queued or starts the service:
     * "UpdateBackupProgress" while an item is running, "StartBackup" otherwise.
     */
    public final void queueBackup(
            ListItem listItem,
            boolean fromAuto
    ) {
        Intrinsics.checkNotNullParameter(listItem, "listItem");
        boolean loggedIn = GoogleDriveSession.getInstance().isSignedIn();
        if (!loggedIn) return;

        int autoModeValue = this.autoMode;
        boolean modeUnset = (autoModeValue < 0);
        // An unset autoMode is treated as 1, logged as "Manual", and saveCounterA(1) is called;
        // the field itself stays negative.
        if (modeUnset) {
            GoogleDriveSession.saveCounterA(1);
            autoModeValue = 1;
        }
        boolean autoModeIsOff = (autoModeValue == 0);
        Analytics.logEvent("BackupCustom", autoModeIsOff ? "Auto" : "Manual");

        int wifiModeValue = this.wifiMode;
        boolean wifiModeUnset = wifiModeValue < 0;
        if (wifiModeUnset) {
            GoogleDriveSession.saveCounterB(0);
            wifiModeValue = 0;
        }
        boolean wifiOnly = wifiModeValue == 0;
        Analytics.logEvent("BackupCustom", wifiOnly ? "WiFi" : "WiFiCellular");

        boolean disabled = this.backupDisabled;
        if (disabled) return;

        // Clears any failed entry and retry count first, so queuing a failed item again gives it a
        // fresh retry.
        removeFromFailed(listItem);

        String backupId = listItem.backupId;
        boolean missingBackupId = !(backupId != null && !backupId.isEmpty());
        boolean canQueue = missingBackupId;

        if (canQueue) {
            List<ListItem> pendingList = this.pendingBackupList;
            List<ListItem> retryList = pendingList;
            boolean alreadyInList = retryList.contains(listItem);
            if (!alreadyInList) {
                ListItem currentItem = this.currentItem;
                // If the item is the current one, it is added only once that upload has ended
                // (isIdle), so an item still being uploaded is not queued again.
                boolean currentMatchesByReference = (currentItem != null && currentItem.itemId == listItem.itemId);
                boolean currentMatchesByFlag = currentMatchesByReference;

                boolean safeToAdd = false;
                if (currentMatchesByFlag) {
                    boolean idle = isIdle();
                    if (idle) safeToAdd = true;
                } else {
                    safeToAdd = true;
                }

                if (safeToAdd) {
                    long listItemId = listItem.itemId;
                    // The id check catches a different ListItem object with the same itemId; the
                    // count is updated either way.
                    boolean alreadyById = containsId(listItemId, this.pendingBackupList);
                    if (!alreadyById) pendingList.add(listItem);
                    updatePendingCount();
                }
            }
        }

        boolean shouldProcessNow = canQueue;

        if (!shouldProcessNow) return;

        // While an item is running, the service is only told to update progress; the new item
        // waits in the queue for a later processQueue.
        if (this.running) {
            boolean wasRunning = DriveWorkService.isRunning;
            DriveWorkService.ServiceLauncher.start(App.ServiceLocator.getApplication(), "UpdateBackupProgress");
        } else {
            this.progressReporter.reset();
            String reason = fromAuto ? "AutoStart" : "ManualStart";
            Analytics.logEvent("BackupState", reason);
            boolean wasRunning = DriveWorkService.isRunning;
            DriveWorkService.ServiceLauncher.start(App.ServiceLocator.getApplication(), "StartBackup");
        }
    }

    /**
     * Scans the list for an item with the given itemId and returns false for an empty list. A
     * next() that throws is printed and treated as a non-match. After more failures than the
     * list's size, the scan stops and returns false.
     */
    public static boolean containsId(long targetId, LinkedList<ListItem> list) {
        Iterator<ListItem> it = list.iterator();
        Intrinsics.checkNotNullExpressionValue(it, "srcList.iterator()");

        int maxAttempts = list.size();
        int attempts = 0;
        boolean found = false;

        while (it.hasNext()) {
            ListItem current = null;
            try {
                current = it.next();
            } catch (Exception ex) {
                ex.printStackTrace();
                if (attempts >= maxAttempts) break;
                attempts++;
            }
            boolean matchesId = (current != null && current.itemId == targetId);
            if (matchesId) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Adds the queued, retry and failed items, plus one for the current item while an upload is
     * busy. For example, 2 queued, 1 retry, 0 failed and an upload in progress post 4. Items are
     * not deduplicated across the lists.
     */
    public final void updatePendingCount() {
        int total = this.pendingBackupList.size();
        total += this.pendingBackupRetryList.size();
        total += this.pendingBackupFailedList.size();

        ListItem current = this.currentItem;
        boolean currentExist = (current != null);
        boolean idle = isIdle();
        boolean stillPending = currentExist && !idle;
        if (stillPending) {
            total += 1;
        }

        this.pendingCountLiveData.postValue(total);
    }

    /**
     * Nothing waits in the queue and nothing is being uploaded.
     */
    public final boolean isUploadFinished() {
        return this.pendingBackupList.isEmpty() && isIdle();
    }

    /**
     * NOT_STARTED and MEDIA_COMPLETE count as idle; the initiation and media-in-progress states
     * mean an item is busy.
     */
    public final boolean isIdle() {
        return this.state == MediaHttpUploader.UploadState.NOT_STARTED ||
                this.state == MediaHttpUploader.UploadState.MEDIA_COMPLETE;
    }

    /**
     * Null is ignored. The item's retry count is dropped, then a remove by equality is tried. Only
     * if that finds nothing does a scan remove every entry with the same itemId, along with its
     * retry count. Three next() failures in a row end the scan early.
     */
    public final void removeFromFailed(
            ListItem item
    ) {
        boolean missingItem = (item == null);
        if (missingItem) return;

        this.retriesList.remove(item);

        boolean removedDirect = this.pendingBackupFailedList.remove(item);
        boolean needScan = !removedDirect;
        if (!needScan) return;

        Iterator<ListItem> it = this.pendingBackupFailedList.iterator();
        Intrinsics.checkNotNullExpressionValue(it, "pendingBackupFailedList.iterator()");

        int safetyCount = 0;
        ListItem candidate = null;

        while (it.hasNext()) {
            try {
                candidate = it.next();
                safetyCount = 0;
            } catch (Exception ex) {
                ex.printStackTrace();
                safetyCount++;
                if (safetyCount >= 3) {
                    return;
                }
            }

            boolean matchesTarget = false;
            if (candidate != null) {
                matchesTarget = (candidate.itemId == item.itemId);
            }
            if (matchesTarget) {
                it.remove();
                this.retriesList.remove(candidate);
            }
        }
    }

    /**
     * Creates the single BackupManager lazily with double-checked locking: the unlocked read
     * serves the usual case, and the second read under the provider's lock stops two threads from
     * both building one.
     */
    public static final class BackupManagerProvider {
        public final BackupManager getInstance() {
            BackupManager currentInstance = BackupManager.instance;
            BackupManager resultInstance = currentInstance;

            boolean needsInit = (currentInstance == null);
            if (needsInit) {
                synchronized (this) {
                    BackupManager innerCheck = BackupManager.instance;
                    resultInstance = innerCheck;

                    boolean stillNeedsInit = (innerCheck == null);
                    if (stillNeedsInit) {
                        BackupManager newInstance = new BackupManager();
                        BackupManager.instance = newInstance;
                        resultInstance = newInstance;
                    }
                }
            }
            return resultInstance;
        }
    }
}
