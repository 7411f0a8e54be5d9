// Stand-in for the Firebase Analytics (measurement) session controller: a runtime component that
// owns the activity timer, the session timeout handler and the engagement tracker, and a handler
// for the timeout callbacks. It must be initialized before use.
package unnamed;

import android.os.Handler;

public final class SessionController extends RuntimeComponent {

    public final Handler handler;
    public final ActivityTimer activityTimer;
    public final SessionTimeoutHandler timeoutHandler;
    public final EngagementTracker engagementTracker;
    private boolean initialized;

    /** onActivityTimeout runs when the activity timer's delay runs out. */
    public SessionController(MeasurementRuntime runtime, Handler handler, Runnable onActivityTimeout) {
        super(runtime);
        this.handler = handler;
        this.activityTimer = new ActivityTimer(this, onActivityTimeout);
        this.timeoutHandler = new SessionTimeoutHandler(this);
        this.engagementTracker = new EngagementTracker(this);
    }

    public void initialize() {
        initialized = true;
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
