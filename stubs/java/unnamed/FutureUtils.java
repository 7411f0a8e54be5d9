// Stand-in for the Google Mobile Ads SDK's future helpers (its renamed Guava Futures) with the calls these
// files make: completed futures, async transform and catch, time-outs and callbacks.
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class FutureUtils {
    private FutureUtils() {
    }

    public static SuccessImpl completed(Object value) {
        return new SuccessImpl(value);
    }

    public static TransformedFuture transformAsync(ListenableFuture<?> input, AsyncFunction function, Executor executor) {
        TransformedFuture future = new TransformedFuture(input, function);
        input.addListener(future, executor);
        return future;
    }

    /**
     * A future that completes as input does, except that a failure of type exceptionType is handed to fallback
     * (on executor) and the result of its future is used instead.
     */
    public static FutureBase catchingAsync(ListenableFuture<?> input, Class<? extends Throwable> exceptionType,
            AsyncFunction fallback, Executor executor) {
        FutureBase out = new SettableTask();
        input.addListener(() -> {
            try {
                out.set(Futures.getDone(input));
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                if (!exceptionType.isInstance(cause)) {
                    out.setException(cause);
                    return;
                }
                try {
                    ListenableFuture<?> next = fallback.apply(cause);
                    out.follow((ListenableFuture) next);
                } catch (Throwable t) {
                    out.setException(t);
                }
            } catch (Throwable t) {
                out.setException(t);
            }
        }, executor);
        return out;
    }

    /** A future that completes as input does, or fails with TimeoutException after the delay. */
    public static TimeoutFuture withTimeout(ListenableFuture<?> input, long delay, TimeUnit unit,
            ScheduledExecutorService scheduler) {
        TimeoutFuture out = new TimeoutFuture(null);
        out.follow((ListenableFuture) input);
        ScheduledFuture<?> timer = scheduler.schedule(
                () -> out.setException(new TimeoutException("Timed out after " + delay + " " + unit)), delay, unit);
        out.addListener(() -> timer.cancel(false), MoreExecutors.directExecutor());
        return out;
    }

    public static void addCallback(ListenableFuture<?> future, FutureCallback callback, Executor executor) {
        Futures.addCallback(future, callback, executor);
    }
}
