// Stand-in for the Google Mobile Ads SDK's network-info signal source.
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public class NetworkInfoSource extends NetworkStateSource {
    public NetworkInfoSource(NetworkMonitor monitor, ScheduledExecutorService executor, Object executorService) {
        super(monitor, executor, executorService);
    }
}
