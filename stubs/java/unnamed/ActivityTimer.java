// Stand-in for the Firebase Analytics (measurement) activity timer: the start and last times of
// the current activity and its delayed timeout task, owned by the session controller.
package unnamed;

public final class ActivityTimer {

    public final SessionController owner;
    public final SessionTimeoutRunnable timeoutTask;
    public long startTime;
    public long lastTime;

    public ActivityTimer(SessionController owner, Runnable onTimeout) {
        this.owner = owner;
        this.timeoutTask = new SessionTimeoutRunnable(owner.handler, onTimeout);
    }
}
