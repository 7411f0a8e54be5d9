/*
 * Passes ad events on through the inherited dispatch while adding a timeout: scheduleTimeout
 * queues a TimeoutTask on the executor after the millisecond delay held in ConfigManager's flags,
 * and a payload arriving later cancels that task, interrupting it if running, before being
 * dispatched. Payloads are dropped once disposed is true; errors and completion are dispatched
 * regardless.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TimeoutScheduler extends AdEventBase implements AdEventListener {
	public final ScheduledExecutorService executor;

	public ScheduledFuture scheduledFuture;

	public boolean disposed = false;

	public TimeoutScheduler(final AdEventDispatcher delegate, final Set set, final ConfigValue policy, final ScheduledExecutorService executor) {
		super(set);
		this.executor = executor;
		initialize(delegate, policy);
	}

	public final void scheduleTimeout() {
		// The flag must hold an Integer; a null value throws on unboxing.
		final int timeoutMillis = (Integer) ConfigManager.instance.flags.get(ConfigKeys.TIMEOUT_MILLIS);
		final TimeoutTask task = new TimeoutTask(1, this);
		this.scheduledFuture = this.executor.schedule(task, timeoutMillis, TimeUnit.MILLISECONDS);
	}

	@Override
	public final void dispatchPayload(final AdPayload payload) {
		if (disposed) {
			return;
		}
		final Future scheduledFuture = this.scheduledFuture;
		if (scheduledFuture != null) {
			scheduledFuture.cancel(true);
		}
		this.dispatch(new PayloadConsumer(2, payload));
	}

	@Override
	public final void dispatchError(final zze error) {
		this.dispatch(new AdResultConsumer(0, error));
	}

	@Override
	public final void dispatchComplete() {
		this.dispatch(AdCompleteAction.INSTANCE);
	}
}
