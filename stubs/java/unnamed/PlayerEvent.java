// Stand-in for the Google Mobile Ads SDK's ad web view as its internals use it under this name
// (AdVisibilityListener, VideoActiveViewListener and SessionProvider send it events; AppHelpers
// destroys it): sendEvent hands an event to the listener, if any, until destroy is called.
// No web view runs here (play-services-ads is not served).
package unnamed;

import java.util.Map;

public class PlayerEvent {
    /** Receives the events sent to the web view. */
    public interface Listener {
        void onEvent(String name, Map params);
    }

    public Listener listener;
    public boolean destroyed;

    public void sendEvent(String name, Map params) {
        if (!destroyed && listener != null) {
            listener.onEvent(name, params);
        }
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
