// Stand-in for the time-out future of the Guava copy inside the Google Mobile Ads SDK (Futures.withTimeout,
// FutureUtils.withTimeout; Guava's own is not public): completes as its delegate does, unless
// TimeoutTask fails it first when its timer fires. Completing cancels the timer.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledFuture;

public class TimeoutFuture<V> extends FutureBase<V> {
    public ListenableFuture<V> delegate;
    public ScheduledFuture<?> timer;

    public TimeoutFuture(ListenableFuture<V> delegate) {
        this.delegate = delegate;
    }

    @Override
    protected void afterDone() {
        ScheduledFuture<?> pending = timer;
        if (pending != null) {
            pending.cancel(false);
        }
        if (isCancelled() && delegate != null) {
            delegate.cancel(wasInterrupted());
        }
        timer = null;
        delegate = null;
    }
}
