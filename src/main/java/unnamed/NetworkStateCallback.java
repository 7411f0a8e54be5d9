/*
 * Connectivity callback that mirrors network availability into the owner's shared networkAvailable
 * flag. It sets the flag to true when a network becomes available and to false when one is lost.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor owner;

    public NetworkStateCallback(NetworkMonitor owner) {
        this.owner = owner;
    }

    @Override
    public final void onAvailable(Network network) {
        this.owner.networkAvailable.set(true);
    }

    @Override
    public final void onLost(Network network) {
        this.owner.networkAvailable.set(false);
    }
}
