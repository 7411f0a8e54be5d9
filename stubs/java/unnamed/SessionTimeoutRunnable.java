// Stand-in for a Firebase Analytics (measurement) delayed session task: runs its action when its
// handler delivers it, and cancel() takes it off that handler.
package unnamed;

import android.os.Handler;

public final class SessionTimeoutRunnable implements Runnable {

    private final Handler handler;
    private final Runnable action;

    public SessionTimeoutRunnable(Handler handler, Runnable action) {
        this.handler = handler;
        this.action = action;
    }

    @Override
    public void run() {
        action.run();
    }

    public void cancel() {
        handler.removeCallbacks(this);
    }
}
