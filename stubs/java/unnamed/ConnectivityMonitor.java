// Stand-in for an unidentified renamed library class: watches connectivity and reports a loss to the handler its provider gives (ConnectivityListener).
package unnamed;

public class ConnectivityMonitor {
    public HandlerProvider handlerProvider;

    public interface Listener {
        void onConnectivityChanged(boolean connected);
    }

    public interface HandlerProvider {
        OfflineHandler get();
    }

    public interface OfflineHandler {
        void onOffline();
    }
}
