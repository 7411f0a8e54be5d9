// Stand-in for Guava's task that runs an AsyncCallable for a future (TrustedListenableFutureTask's
// inner async task, package-private): the future follows the future the callable returns.
package unnamed;

import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.ListenableFuture;

public final class AsyncRunningTask extends RunningTask {
    public final BaseFuture future;
    public final AsyncCallable callable;

    public AsyncRunningTask(BaseFuture future, AsyncCallable callable) {
        this.future = future;
        this.callable = callable;
    }

    @Override
    public void runTask() {
        if (future.isDone()) {
            return;
        }
        try {
            ListenableFuture result = callable.call();
            if (result == null) {
                throw new NullPointerException("AsyncCallable.call returned null");
            }
            future.completeFrom(result);
        } catch (Throwable t) {
            future.completeExceptionally(t);
        }
    }

    @Override
    public String toString() {
        return callable.toString();
    }
}
