/*
 * Keeps the ids of items whose amplitudes are still missing and has a bound service decode them
 * one at a time. enqueue starts decoding at once when the queue is empty or nothing is decoding,
 * then records the id unless it is already queued. startDecoding binds the service if needed and
 * sends it a start intent. advanceQueue, driven by the decode callbacks, drops the finished id and
 * starts the new head. Per-manager state lives in one lazily created instance, while the service
 * reference and the bound flag are static and are set by the connection.
 */
package unnamed;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.lifecycle.MutableLiveData;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.services.DecodeService;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Queues items for decoding through {@link DecodeService} and exposes the decoding state.
 */
public final class DecodeServiceManager {
    /**
     * Holder whose getInstance lazily creates the one shared manager.
     */
    public static final Singleton singleton = new Singleton();
    public static DecodeService decodeService;
    /**
     * True only between a successful connect and a later disconnect or binding death.
     */
    public static boolean bound;
    public static volatile DecodeServiceManager instance;
    /**
     * Connection passed to bindService. On connect it stores the service and installs
     * DecodeCallbacks so that decode events reach this manager; when the connection is lost it
     * clears both and posts decoding as false.
     */
    public static final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Intrinsics.checkParameterIsNotNull(className, "className");
            Intrinsics.checkParameterIsNotNull(service, "service");
            DecodeService.LocalBinder local = (DecodeService.LocalBinder) service;
            decodeService = local.getService();
            bound = true;
            local.getService().decodeCallback = new DecodeCallbacks();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Intrinsics.checkParameterIsNotNull(name, "arg0");
            bound = false;
            decodeService = null;
            singleton.getInstance().decodingState.postValue(false);
        }

        @Override
        public void onBindingDied(ComponentName name) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            bound = false;
            decodeService = null;
            singleton.getInstance().decodingState.postValue(false);
        }
    };
    public final MutableLiveData<Boolean> decodingState;
    public final MutableLiveData<Long> currentItemId;
    /**
     * Id currently being decoded, or -1 when there is none.
     */
    public long currentDecodeId;
    /**
     * Holds the running id as well as the waiting ones, in arrival order, because enqueue adds the
     * id even after starting it; advanceQueue removes the current id before it peeks.
     */
    public final LinkedList<Long> queue;

    public static final void advanceQueue(DecodeServiceManager decodeServiceManager) {
        LinkedList<Long> queue = decodeServiceManager.queue;
        if (queue != null) {
            // Boxing selects remove(Object), so the first matching id is removed rather than an
            // element at that index.
            queue.remove(Long.valueOf(decodeServiceManager.currentDecodeId));
        }

        // Cleared before the next start, so an empty queue leaves the manager with no current id.
        decodeServiceManager.currentDecodeId = -1L;
        if ((queue != null ? queue.size() : -1) > 0) {
            Long head;
            if (queue != null) {
                head = queue.peek();
            } else {
                head = null;
            }

            // Example: queue [5, 9] with current 5 becomes [9], and 9 is started; an empty queue
            // leaves the current id at -1.
            long id = head != null ? head : -1L;
            if (id >= 0L) {
                decodeServiceManager.startDecoding(id);
            }
        }
    }

    public final void enqueue(ListItem audio) {
        if (audio == null) {
            return;
        }

        boolean hasAmplitudes;
        // Processed items and items whose duration is 7200000 or more are skipped only when they
        // already carry a non-empty amplitude array; all other items go on to be queued.
        if (audio.waveformProcessed || audio.duration >= 7200000L) {
            int[] amplitudes = audio.amplitudes;
            // XOR with 1 turns the empty test into a non-empty test.
            if (amplitudes != null && ((amplitudes.length == 0 ? 1 : 0) ^ 1) == 1) {
                hasAmplitudes = true;
            } else {
                hasAmplitudes = false;
            }

            if (hasAmplitudes) {
                return;
            }
        }

        LinkedList<Long> pending = this.queue;
        boolean queueEmpty;
        if ((pending != null ? pending.size() : -1) == 0) {
            queueEmpty = true;
        } else {
            queueEmpty = false;
        }

        long id = audio.itemId;
        // Starts at once when the queue is empty or the state is anything but TRUE, including
        // null. Example: with an empty queue, enqueue 5 starts 5 and leaves [5]; enqueue 9 while
        // the state is TRUE only appends, giving [5, 9].
        if (queueEmpty || !Intrinsics.areEqual(decodingState.getValue(), Boolean.TRUE)) {
            startDecoding(id);
        }

        // An id already in the queue is not added a second time.
        if (isQueued(id)) {
            return;
        }

        if (pending != null) {
            pending.add(Long.valueOf(id));
        }
    }

    public final void startDecoding(long outputId) {
        boolean connected = false;
        // Set first, so that advanceQueue and the callbacks know which id is running.
        currentDecodeId = outputId;
        if (bound && decodeService != null) {
            connected = true;
        }

        if (!connected) {
            App app = App.instance;
            Application application = App.ServiceLocator.getApplication();
            Intent service = new Intent(application, DecodeService.class);
            // Flag 1 is BIND_AUTO_CREATE, which creates the service if it is not running.
            App.ServiceLocator.getApplication().bindService(service, connection, 1);
        }

        // The start intent is sent whether or not a bind was just requested; the id goes into the
        // extra narrowed to an int.
        int lastDecodeIndex = DecodeService.lastDecodeIndex;
        App app = App.instance;
        Application application = App.ServiceLocator.getApplication();
        Intent service = new Intent(application, DecodeService.class);
        service.setAction("ACTION_START_DECODING_SERVICE");
        service.putExtra("key_decode_info", (int) outputId);
        ShareUtils.startServiceCompat(application, service);
    }

    /**
     * Forgets every queued item and reports decoding as stopped; used when decoding is stopped
     * from its notification or ends.
     */
    public final void reset() {
        queue.clear();
        currentDecodeId = -1L;
        decodingState.postValue(false);
    }

    /**
     * Linear scan in queue order; returns false for an empty queue.
     */
    public final boolean isQueued(long outputId) {
        Collection<Long> pending = this.queue;
        if (pending == null || pending.isEmpty()) {
            return false;
        }

        Intrinsics.checkNotNull(pending);
        for (Long queuedId : pending) {
            if (queuedId != null && queuedId.longValue() == outputId) {
                return true;
            }
        }
        return false;
    }

    public DecodeServiceManager() {
        this.decodingState = new MutableLiveData<>();
        this.currentItemId = new MutableLiveData<>();
        new LinkedHashSet<>();
        this.currentDecodeId = -1L;
        this.queue = new LinkedList<Long>();
    }

    public static final class Singleton {

        /**
         * Double-checked locking: the volatile field lets the unlocked first read see a fully
         * built instance, and the second read inside the lock keeps two threads from each creating
         * one.
         */
        public final DecodeServiceManager getInstance() {
            DecodeServiceManager current = DecodeServiceManager.instance;
            if (current == null) {
                synchronized (this) {
                    current = DecodeServiceManager.instance;
                    if (current == null) {
                        current = new DecodeServiceManager();
                        DecodeServiceManager.instance = current;
                    }
                }
            }
            return current;
        }
    }
}
