// Stand-in for Guava's interruptible task (InterruptibleTask, package-private) as CancellableFuture
// calls it: run() runs the task once on the calling thread, interrupt() interrupts that thread
// while the task runs.
package unnamed;

public abstract class RunningTask implements Runnable {
    private Thread runner;

    @Override
    public final void run() {
        synchronized (this) {
            runner = Thread.currentThread();
        }
        try {
            runTask();
        } finally {
            synchronized (this) {
                runner = null;
            }
        }
    }

    /** The work; its outcome goes to the future. */
    public abstract void runTask();

    public final synchronized void interrupt() {
        if (runner != null) {
            runner.interrupt();
        }
    }
}
