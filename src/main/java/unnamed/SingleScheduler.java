package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Scheduler that shares a single ScheduledExecutorService.
 */
public final class SingleScheduler extends TaskScheduler {

    public final AtomicReference<ScheduledExecutorService> executor = new AtomicReference<>();

    public static final PrefixThreadFactory THREAD_FACTORY;

    static {
        Executors.newScheduledThreadPool(0).shutdown();

        // The value is clamped to 1..10 with 5 as the default, so 0 gives 1 and 20 gives 10.
        int threads = Math.max(1, Math.min(10, Integer.getInteger("rx2.single-priority", 5)));
        THREAD_FACTORY = new PrefixThreadFactory(threads, "RxSingleScheduler", true);
    }

    public SingleScheduler() {
        // With a single thread, tasks from every worker run one at a time.
        ScheduledExecutorService exec = Executors.newScheduledThreadPool(1, THREAD_FACTORY);
        // When purging is enabled, the pool is registered with PoolPurger.
        if (PoolPurger.PURGE_ENABLED && exec instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor e = (ScheduledThreadPoolExecutor) exec;
            PoolPurger.POOLS.put(e, exec);
        }

        executor.lazySet(exec);
    }

    @Override
    public TaskScheduler.Worker createWorker() {
        // All workers share the one executor. Disposing a worker handles its own tasks and does
        // not shut the executor down.
        return new SingleWorker(executor.get());
    }

    @Override
    public TaskHandle scheduleDirect(IntervalSource.TickTask run, TimeUnit unit) {
        DirectTask task = new DirectTask(run);
        try {
            task.setFuture(executor.get().submit(task));
            return task;
        } catch (RejectedExecutionException ex) {
            ErrorHooks.onError(ex);
            return NoOpDisposable.INSTANCE;
        }
    }

    public static final class SingleWorker extends TaskScheduler.Worker {
        public final ScheduledExecutorService executor;

        public final DisposableSet tasks;

        public volatile boolean disposed;

        public SingleWorker(ScheduledExecutorService executor) {
            this.executor = executor;
            this.tasks = new DisposableSet();
        }

        @Override
        public TaskHandle schedule(Runnable action, TimeUnit unit) {
            if (disposed) {
                return NoOpDisposable.INSTANCE;
            }
            // The task joins the set before submit, so a later dispose reaches it even if it has
            // not started.
            TrackedTask task = new TrackedTask(action, tasks);
            tasks.add(task);

            try {
                task.setFuture(executor.submit((Callable) task));
            } catch (RejectedExecutionException ex) {
                // A rejection disposes the whole worker, so later schedules return no-op handles.
                dispose();
                ErrorHooks.onError(ex);
                return NoOpDisposable.INSTANCE;
            }

            return task;
        }

        @Override
        public void dispose() {
            // Idempotent: only the first call disposes the tracked tasks.
            if (!disposed) {
                disposed = true;
                tasks.dispose();
            }
        }
    }
}
