// Stand-in for the Google Mobile Ads SDK's asynchronous transform future: once the input completes, runs the
// function on its value (on the executor the caller registered it with) and completes as the function's
// future does; a failed input or function fails it.
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public class ChainedFuture<O> extends FutureBase<O> implements Runnable {
    public ListenableFuture<?> input;
    public AsyncFunction function;

    public ChainedFuture(ListenableFuture<?> input, AsyncFunction function) {
        this.input = input;
        this.function = function;
    }

    /** Builds the future and runs it on executor when input completes. */
    public static ChainedFuture start(ListenableFuture<?> input, AsyncFunction function, Executor executor) {
        ChainedFuture future = new ChainedFuture(input, function);
        input.addListener(future, executor);
        return future;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        ListenableFuture<?> in = input;
        AsyncFunction fn = function;
        if (isDone() || in == null || fn == null) {
            return;
        }
        input = null;
        function = null;
        Object value;
        try {
            value = Futures.getDone(in);
        } catch (CancellationException e) {
            cancel(false);
            return;
        } catch (ExecutionException e) {
            setException(e.getCause());
            return;
        }
        try {
            ListenableFuture<? extends O> out = fn.apply(value);
            if (out == null) {
                throw new NullPointerException("AsyncFunction returned null");
            }
            setFuture(out);
        } catch (Throwable t) {
            setException(t);
        }
    }
}
