package unnamed;

/**
 * Captures the event info, manager and event type so they can run later as a Runnable.
 */
public final class DrmEventDispatchTask implements Runnable {
    public final com.google.android.exoplayer2.drm.e.a eventInfo;
    public final com.google.android.exoplayer2.drm.e sessionManager;
    public final int eventType;


    @Override
    public final void run() {
        com.google.android.exoplayer2.drm.e.a info = this.eventInfo;
        int windowIndex = info.a;
        com.google.android.exoplayer2.drm.e manager = this.sessionManager;
        // D is always called before H.
        manager.D();
        manager.H(windowIndex, info.b, this.eventType);
    }

    public DrmEventDispatchTask(com.google.android.exoplayer2.drm.e.a eventInfo, com.google.android.exoplayer2.drm.e sessionManager, int eventType) {
        this.eventInfo = eventInfo;
        this.sessionManager = sessionManager;
        this.eventType = eventType;
    }

}
