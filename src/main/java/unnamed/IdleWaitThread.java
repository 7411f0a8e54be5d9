/*
 * Starts a thread named GmsDynamite in the given group, drops it to the lowest priority and keeps
 * it blocked on its own monitor until it is interrupted.
 */
package unnamed;

public final class IdleWaitThread extends Thread {
    public IdleWaitThread(ThreadGroup threadGroup) {
        super(threadGroup, "GmsDynamite");
    }

    @Override
    public final void run() {
        // Lowest thread priority
        android.os.Process.setThreadPriority(19);
        synchronized (this) {
            try {
                while (true) {
                    // The loop waits again after any notify or spurious wakeup, so only an
                    // interrupt ends run.
                    wait();
                }
            } catch (InterruptedException e) {
                // Interruption ends the thread
            }
        }
    }
}
