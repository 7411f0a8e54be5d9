// Stand-in for Guava's task that runs a Callable for a future (TrustedListenableFutureTask's
// inner task, package-private): the callable's value or failure completes the future.
package unnamed;

import java.util.concurrent.Callable;

public final class CallableRunningTask extends RunningTask {
    public final BaseFuture future;
    public final Callable callable;

    public CallableRunningTask(BaseFuture future, Callable callable) {
        this.future = future;
        this.callable = callable;
    }

    @Override
    public void runTask() {
        if (future.isDone()) {
            return;
        }
        try {
            future.complete(callable.call());
        } catch (Throwable t) {
            future.completeExceptionally(t);
        }
    }

    @Override
    public String toString() {
        return callable.toString();
    }
}
