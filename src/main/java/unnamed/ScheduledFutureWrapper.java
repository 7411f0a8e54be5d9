/*
 * Pairs a cancellable future with the ScheduledFuture that schedules it. delegate() hands the
 * wrapped future to DelegatingFuture, while delay and ordering are read from the scheduled future.
 * Cancelling goes to the wrapped future first and reaches the schedule only if that succeeds.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledFutureWrapper extends DelegatingFuture
  implements ScheduledFuture {

  public final CancellableFuture delegate;
  public final ScheduledFuture scheduled;

  public ScheduledFutureWrapper(CancellableFuture wrapped, ScheduledFuture scheduled) {
    this.delegate = wrapped;
    this.scheduled = scheduled;
  }

  /**
   * When the wrapped future is cancelled, the cancellation is
   * propagated to the scheduled {@link ScheduledFuture}.
   */
  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    boolean isCanceled = delegate.cancel(mayInterruptIfRunning);
    // If the wrapped future refuses cancellation, the scheduled task is left alone, and both
    // report the same mayInterruptIfRunning flag.
    if (isCanceled) {
      scheduled.cancel(mayInterruptIfRunning);
    }
    return isCanceled;
  }

  @Override
  public int compareTo(Object other) {
    // An argument that isn't a Delayed fails the cast with a ClassCastException.
    return scheduled.compareTo((Delayed) other);
  }

  @Override
  public Object delegate() {
    return delegate;
  }

  @Override
  public long getDelay(TimeUnit unit) {
    return scheduled.getDelay(unit);
  }
}
