/*
 * A Runnable that delivers a DRM session-acquired event to one listener. It reads the window index
 * and media period id from the captured event dispatcher when it runs, not when it is built.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class DrmEventDispatchTask implements Runnable {
    public final DrmSessionEventListener.EventDispatcher eventInfo;
    public final DrmSessionEventListener sessionManager;
    public final int eventType;


    @Override
    public final void run() {
        DrmSessionEventListener.EventDispatcher info = this.eventInfo;
        int windowIndex = info.windowIndex;
        DrmSessionEventListener manager = this.sessionManager;
        // Both overloads are called in this order: first the two-argument form, then the form that
        // also carries the stored event type.
        manager.onDrmSessionAcquired(windowIndex, info.mediaPeriodId);
        manager.onDrmSessionAcquired(windowIndex, info.mediaPeriodId, this.eventType);
    }

    public DrmEventDispatchTask(DrmSessionEventListener.EventDispatcher eventInfo, DrmSessionEventListener sessionManager, int eventType) {
        this.eventInfo = eventInfo;
        this.sessionManager = sessionManager;
        this.eventType = eventType;
    }

}
