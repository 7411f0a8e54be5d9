/*
 * Wraps each task in SafeRunnable before handing it to the delegate executor, so any Exception a
 * task throws is logged instead of escaping to the pool thread.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class LoggingExecutor implements Executor {

    public final Executor delegate;

    public LoggingExecutor(ExecutorService executor) {
        this.delegate = executor;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.delegate.execute(new SafeRunnable(runnable));
    }

    public static final class SafeRunnable implements Runnable {

        public final Runnable task;

        public SafeRunnable(Runnable runnable) {
            this.task = runnable;
        }

        @Override
        public final void run() {
            try {
                task.run();
            } catch (Exception e) {
                LogHelper.error("Executor", "Background execution failure.", e);
            }
        }
    }
}
