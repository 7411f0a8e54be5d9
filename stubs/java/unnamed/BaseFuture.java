// Stand-in for Guava's trusted future base (AbstractFuture.TrustedFuture, package-private) as the
// renamed Guava pieces call it (CancellableFuture): a Guava AbstractFuture that keeps a
// CancelledState in `state` once cancelled, calls cancelTask() when done and asks
// pendingDescription() for the text of a pending future.
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

public abstract class BaseFuture<V> extends AbstractFuture<V> {
    /** A CancelledState after cancellation, else null. */
    public volatile Object state;

    public String pendingDescription() {
        return super.pendingToString();
    }

    @Override
    protected final String pendingToString() {
        return pendingDescription();
    }

    /** Runs once when the future completes in any way. */
    public void cancelTask() {
    }

    @Override
    protected final void afterDone() {
        if (isCancelled()) {
            state = new CancelledState(wasInterrupted());
        }
        cancelTask();
    }

    /** Completes with a value (used by the running tasks). */
    public final boolean complete(V value) {
        return set(value);
    }

    /** Completes with a failure (used by the running tasks). */
    public final boolean completeExceptionally(Throwable failure) {
        return setException(failure);
    }

    /** Completes with the outcome of another future (used by the running tasks). */
    public final boolean completeFrom(ListenableFuture<? extends V> other) {
        return setFuture(other);
    }
}
