/*
 * Runs the shared Runnable at most once: getAndSet(null) takes it atomically, so every later or
 * concurrent run, including one through any other holder of the same reference, sees null and does
 * nothing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class RunOnceRunnable implements Runnable {
    public final AtomicReference task;

    public RunOnceRunnable(AtomicReference atomicReference) {
        this.task = atomicReference;
    }

    @Override
    public final void run() {
        Runnable andSet = (Runnable) this.task.getAndSet(null);
        if (andSet != null) {
            andSet.run();
        }
    }
}
