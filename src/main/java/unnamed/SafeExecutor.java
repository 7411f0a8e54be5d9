/*
 * Executor wrapper that runs tasks on the delegate and, when the delegate rejects one, fails the
 * linked future instead of throwing to the caller; other exceptions still propagate.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SafeExecutor implements Executor {
    public final Executor delegate;
    public final FutureBase failureHandler;

    public SafeExecutor(Executor executor, ChainedFuture future) {
        this.delegate = executor;
        this.failureHandler = future;
    }

    @Override
    public final void execute(Runnable runnable) {
        try {
            this.delegate.execute(runnable);
        } catch (RejectedExecutionException e) {
            this.failureHandler.fail(e);
        }
    }
}
