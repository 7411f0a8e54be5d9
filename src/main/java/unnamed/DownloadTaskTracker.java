/*
 * Tracks a set of SessionManager entries through a download run, keeping one VersionedKey per
 * entry whose count field marks its stage. start stamps the start time and registers each named
 * entry with count Integer.MAX_VALUE. enqueue replaces an entry with count 7 and attaches an
 * EnqueueCallback to its future, and markCompleted sets count 8 until finish has been called.
 * joinStates renders every entry that has left the MAX_VALUE stage, and finish records the elapsed
 * time. Every method holds this object's monitor, the static isCompleted included.
 */
package unnamed;

import android.text.TextUtils;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DownloadTaskTracker implements StorageHelper {

    public final Clock clock;

    public final Scheduler scheduler;

    public final TaskListener listener;

    public final RequestQueue callbacks;

    public final boolean enabled;

    /**
     * Insertion-ordered, so joinStates lists entries in the order they were first added.
     */
    public final LinkedHashMap states = new LinkedHashMap();

    public long startTime;

    public long elapsed;

    /**
     * Once true, markCompleted no longer changes any count.
     */
    public boolean finished;

    public DownloadTaskTracker(Clock clock, Scheduler scheduler, TaskListener taskListener, RequestQueue requestQueue) {
        this.clock = clock;
        this.scheduler = scheduler;
        // Unboxing throws NullPointerException if the config map has no value for this key.
        this.enabled = ((Boolean) ConfigManager.instance.flags.get(ConfigKeys.DOWNLOAD_TRACKING_ENABLED)).booleanValue();
        this.listener = taskListener;
        this.callbacks = requestQueue;
    }

    /**
     * Synchronizes on the given tracker, the same lock its synchronized methods hold; an entry
     * missing from the map counts as not completed.
     */
    public static boolean isCompleted(DownloadTaskTracker downloadTaskTracker, SessionManager sessionManager) {
        synchronized (downloadTaskTracker) {
            VersionedKey versionedKey = (VersionedKey) downloadTaskTracker.states.get(sessionManager);
            if (versionedKey == null) {
                return false;
            }
            return versionedKey.count == 8;
        }
    }

    public final synchronized long getElapsed() {
        return this.elapsed;
    }

    public final synchronized void enqueue(ConfigProvider configProvider, SessionManager sessionManager, ListenableFuture listenableFuture, EventSink callback) {
        ConfigSection configSection = configProvider.b.b;
        long now = this.clock.a();
        String name = sessionManager.w;
        if (name != null) {
            // Putting an existing key again keeps its original place in the LinkedHashMap. A null
            // name records nothing and attaches no callback, while an empty name is still
            // recorded.
            this.states.put(sessionManager, new VersionedKey(name, sessionManager.f0, 7, 0L, null));
            Futures.addCallback(listenableFuture, new EnqueueCallback(this, now, configSection, sessionManager, name, callback, configProvider), ConfigDefaults.f);
        }
    }

    public final synchronized String joinStates() {
        ArrayList arrayList;
        arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) this.states.entrySet()) {
            VersionedKey versionedKey = (VersionedKey) entry.getValue();
            if (versionedKey.count != Integer.MAX_VALUE) {
                arrayList.add(versionedKey.toString());
            }
        }
        // Entries still holding the MAX_VALUE count from start are left out; two enqueued entries
        // give their two toString values joined by an underscore.
        return TextUtils.join("_", arrayList);
    }

    public final synchronized void finish(SessionManager sessionManager) {
        // Measured from the most recent start or resetStartTime call.
        this.elapsed = this.clock.a() - this.startTime;
        if (sessionManager != null) {
            this.listener.a(sessionManager);
        }
        this.finished = true;
    }

    public final synchronized void start(List list) {
        this.startTime = this.clock.a();
        for (SessionManager sessionManager : (List<SessionManager>) list) {
            // TextUtils.isEmpty skips both null and empty names.
            if (!TextUtils.isEmpty(sessionManager.w)) {
                this.states.put(sessionManager, new VersionedKey(sessionManager.w, sessionManager.f0, Integer.MAX_VALUE, 0L, null));
            }
        }
    }

    public final synchronized void resetStartTime() {
        this.startTime = this.clock.a();
    }

    public final synchronized void markCompleted(SessionManager sessionManager) {
        VersionedKey versionedKey = (VersionedKey) this.states.get(sessionManager);
        if (versionedKey != null) {
            if (!this.finished) {
                versionedKey.count = 8;
            }
        }
    }
}
