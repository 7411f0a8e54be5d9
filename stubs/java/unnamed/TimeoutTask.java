// Stand-in for the Google Mobile Ads SDK's time-out task, in its two uses: for a TimeoutFuture
// (Futures.withTimeout), run when the delegate completes or the timer fires, it completes the future
// as the delegate did, or fails it with a TimeoutException and cancels the delegate; for a
// TimeoutScheduler (kind 1), run when the scheduled time-out passes, it reports a time-out error.
package unnamed;

import com.google.android.gms.ads.internal.client.zze;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.TimeoutException;

public class TimeoutTask implements Runnable {
    public final int kind;
    public final Object owner;

    public TimeoutTask(TimeoutFuture output) {
        this(0, output);
    }

    public TimeoutTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner instanceof TimeoutFuture) {
            TimeoutFuture output = (TimeoutFuture) owner;
            ListenableFuture delegate = output.delegate;
            if (delegate == null || output.isDone()) {
                return;
            }
            if (delegate.isDone()) {
                output.follow(delegate);
            } else {
                output.setException(new TimeoutException("Timed out waiting for " + delegate));
                delegate.cancel(true);
            }
        } else if (owner instanceof TimeoutScheduler) {
            ((TimeoutScheduler) owner).dispatchError(new zze(0, "Timed out", "com.google.android.gms.ads", null, null));
        }
    }
}
