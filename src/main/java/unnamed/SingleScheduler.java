/*
 * RxJava scheduler backed by one single-thread scheduled executor that the constructor creates.
 * scheduleDirect submits tasks straight to the executor. Each worker instead tracks its tasks in
 * its own CompositeDisposable, so disposing the worker cancels all of them. A rejected submission
 * is reported to RxJavaPlugins and answered with an empty disposable.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.schedulers.RxThreadFactory;
import io.reactivex.internal.schedulers.ScheduledDirectTask;
import io.reactivex.internal.schedulers.ScheduledRunnable;
import io.reactivex.plugins.RxJavaPlugins;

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
public final class SingleScheduler extends Scheduler {

    public final AtomicReference<ScheduledExecutorService> executor = new AtomicReference<>();

    public static final RxThreadFactory THREAD_FACTORY;

    static {
        Executors.newScheduledThreadPool(0).shutdown();

        // The thread priority comes from rx2.single-priority, clamped to 1..10 with a default of
        // 5; a value of 20 gives 10 and 0 gives 1.
        int threads = Math.max(1, Math.min(10, Integer.getInteger("rx2.single-priority", 5)));
        THREAD_FACTORY = new RxThreadFactory("RxSingleScheduler", threads, true);
    }

    public SingleScheduler() {
        // A single thread runs every task submitted to this scheduler, one at a time.
        ScheduledExecutorService exec = Executors.newScheduledThreadPool(1, THREAD_FACTORY);
        // The executor is registered with PoolPurger only when purging is enabled and it is a
        // ScheduledThreadPoolExecutor.
        if (PoolPurger.PURGE_ENABLED && exec instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor e = (ScheduledThreadPoolExecutor) exec;
            PoolPurger.POOLS.put(e, exec);
        }

        executor.lazySet(exec);
    }

    @Override
    public Scheduler.Worker createWorker() {
        // Each worker shares the scheduler's executor but keeps its own task set.
        return new SingleWorker(executor.get());
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        ScheduledDirectTask task = new ScheduledDirectTask(run);
        try {
            // The returned task holds the future, so disposing it cancels the scheduled run.
            task.setFuture(executor.get().schedule(task, delay, unit));
            return task;
        } catch (RejectedExecutionException ex) {
            RxJavaPlugins.onError(ex);
            return EmptyDisposable.INSTANCE;
        }
    }

    public static final class SingleWorker extends Scheduler.Worker {
        public final ScheduledExecutorService executor;

        public final CompositeDisposable tasks;

        public volatile boolean disposed;

        public SingleWorker(ScheduledExecutorService executor) {
            this.executor = executor;
            this.tasks = new CompositeDisposable();
        }

        @Override
        public Disposable schedule(Runnable action, long delay, TimeUnit unit) {
            // After disposal, nothing is scheduled and an empty disposable is returned.
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }
            // Passing tasks as the parent ties the runnable to this worker, so disposing the
            // worker cancels it.
            ScheduledRunnable task = new ScheduledRunnable(action, tasks);
            tasks.add(task);

            try {
                // The cast selects the Callable overload of schedule.
                task.setFuture(executor.schedule((Callable) task, delay, unit));
            } catch (RejectedExecutionException ex) {
                // A rejected submission disposes the whole worker, which cancels its other pending
                // tasks.
                dispose();
                RxJavaPlugins.onError(ex);
                return EmptyDisposable.INSTANCE;
            }

            return task;
        }

        @Override
        public void dispose() {
            // The flag makes a second dispose call do nothing.
            if (!disposed) {
                disposed = true;
                tasks.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
