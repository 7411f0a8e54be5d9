/*
 * Runnable that forwards run to the onCleanup callback of the owning task's request.
 */
package unnamed;

public final class CleanupRunnable implements Runnable {
    public final CleanupTask owner;

    public CleanupRunnable(CleanupTask task) {
        this.owner = task;
    }

    @Override
    public final void run() {
        this.owner.request.callback.onCleanup();
    }
}
