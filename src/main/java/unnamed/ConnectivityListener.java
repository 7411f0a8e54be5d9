/*
 * Monitor listener that, when connectivity is lost, calls onOffline on the handler from the
 * monitor's provider; when connectivity returns, it only touches the monitor reference.
 */
package unnamed;

public final class ConnectivityListener implements ConnectivityMonitor.Listener
{
    public final ConnectivityMonitor monitor;

    @Override
    public final void onConnectivityChanged(final boolean connected) {
        final ConnectivityMonitor owner = this.monitor;
        if (!connected) {
            owner.handlerProvider.get().onOffline();
        }
        else {
            owner.getClass();
        }
    }

    public ConnectivityListener(final ConnectivityMonitor monitor) {
        this.monitor = monitor;
    }
}
