/*
 * Static helpers that build and combine ListenableFuture objects. The catching, transforming and
 * timeout helpers first create their output future and then register it as a listener on the
 * input. It therefore runs when the input completes, on the given executor passed through
 * Checks2.wrapExecutor, or on the direct executor for timeouts. getDone and getUnchecked read
 * results through Guava's Uninterruptibles, so an interrupt does not abort the wait.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class Futures extends Checks2 {
    /**
     * A delegate that has already finished is returned as is, with no timer. Otherwise the same
     * TimeoutTask is both scheduled after time in unit and attached to the delegate, so either the
     * delegate's completion or the timer's expiry triggers it. output.timer keeps the scheduled
     * handle.
     */
    public static ListenableFuture withTimeout(ListenableFuture delegate, long time, TimeUnit unit, ScheduledExecutorService scheduledExecutorService) {
        if (delegate.isDone()) {
            return delegate;
        }
        TimeoutFuture output = new TimeoutFuture(delegate);
        TimeoutTask timeoutFuture = new TimeoutTask(output);
        output.timer = scheduledExecutorService.schedule(timeoutFuture, time, unit);
        delegate.addListener(timeoutFuture, DirectExecutor.INSTANCE);
        return output;
    }

    /**
     * getClass throws NullPointerException for a null list before the list is copied into
     * ImmutableItems; the submitter is built from true and that copy.
     */
    public static CallableSubmitter listFrom(List futures) {
        ItemIterator empty = ImmutableItems.EMPTY_ITERATOR;
        futures.getClass();
        ImmutableItems input = ImmutableItems.copyOf(futures);
        return new CallableSubmitter(true, input);
    }

    public static CatchingFuture catching(ListenableFuture future, Class exceptionType, com.google.common.base.Function function, Executor executor) {
        CatchingFuture output = new CatchingFuture(future, exceptionType, function);
        future.addListener(output, Checks2.wrapExecutor(executor, output));
        return output;
    }

    public static AsyncCatchingFuture catchingAsync(ListenableFuture future, Class exceptionType, com.google.common.util.concurrent.AsyncFunction fallback, Executor executor) {
        AsyncCatchingFuture output = new AsyncCatchingFuture(future, exceptionType, fallback);
        future.addListener(output, Checks2.wrapExecutor(executor, output));
        return output;
    }

    /**
     * A null value maps to the shared EmptyValues.NULL instead of a new wrapper.
     */
    public static EmptyValues immediateFuture(Object value) {
        if (value == null) {
            return EmptyValues.NULL;
        }
        return new EmptyValues(value);
    }

    /**
     * The task is handed to executor right away, and the returned future is that same task object.
     */
    public static CancellableFuture executeTask(java.util.concurrent.Callable callable, Executor executor) {
        CancellableFuture future = new CancellableFuture(callable);
        executor.execute(future);
        return future;
    }

    public static TransformFuture transform(ListenableFuture future, com.google.common.base.Function function, Executor executor) {
        TransformFuture output = new TransformFuture(future, function);
        future.addListener(output, Checks2.wrapExecutor(executor, output));
        return output;
    }

    public static AsyncTransformFuture transformAsync(ListenableFuture future, com.google.common.util.concurrent.AsyncFunction function, Executor executor) {
        int i = TransformBase.MARKER;
        executor.getClass();
        AsyncTransformFuture output = new AsyncTransformFuture(future, function);
        future.addListener(output, Checks2.wrapExecutor(executor, output));
        return output;
    }

    /**
     * Never waits on an unfinished future; it throws IllegalStateException naming the future
     * instead.
     */
    public static Object getDone(Future future) throws ExecutionException {
        if (future.isDone()) {
            return com.google.common.util.concurrent.Uninterruptibles.getUninterruptibly(future);
        }
        throw new IllegalStateException(com.google.common.base.Strings.lenientFormat("Future was expected to be done: %s", future));
    }

    /**
     * Blocks until the future is done. An Error cause is rethrown as ExecutionError and any other
     * cause as WrappedRuntimeException, so callers face no checked exception.
     */
    public static Object getUnchecked(ListenableFuture future) {
        try {
            return com.google.common.util.concurrent.Uninterruptibles.getUninterruptibly(future);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Error) {
                throw new com.google.common.util.concurrent.ExecutionError((Error) cause);
            }
            throw new WrappedRuntimeException(cause);
        }
    }

    /**
     * callback.getClass() rejects a null callback at registration rather than later, when the
     * future completes.
     */
    public static void addCallback(ListenableFuture future, ResultCallback callback, Executor executor) {
        callback.getClass();
        future.addListener(new CallbackListener(1, future, callback), executor);
    }
}
