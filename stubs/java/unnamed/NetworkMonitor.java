// Stand-in for the network monitor (of the Google Mobile Ads SDK and the player's network callbacks): whether
// a network is available and the current network type, set by its callbacks; getSnapshot reads both.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkMonitor {
    public final AtomicBoolean networkAvailable = new AtomicBoolean();
    public volatile int networkType;

    public static void updateNetworkType(NetworkMonitor monitor, int networkType) {
        monitor.networkType = networkType;
    }

    public NetworkSnapshot getSnapshot() {
        return new NetworkSnapshot(networkAvailable.get(), networkType);
    }
}
