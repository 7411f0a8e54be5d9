// Stand-in for the Google Mobile Ads SDK's network-state signal source: its signal is the monitor's snapshot.
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public class NetworkStateSource extends SignalSourceBase {
    public final NetworkMonitor monitor;

    public NetworkStateSource(NetworkMonitor monitor, ScheduledExecutorService executor, Object executorService) {
        super(monitor, executor, executorService);
        this.monitor = monitor;
    }

    @Override
    public AdFuture createTask() {
        return new CompletedFuture<>(monitor.getSnapshot());
    }
}
