// Stand-in for the Google Mobile Ads SDK's listener set: each listener comes with the executor it is called
// on (those of the constructor's set run on the calling thread); dispatch hands an action to every listener.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public class ListenerDispatcher {
    public final Map<Object, Executor> listeners = new LinkedHashMap<>();

    public ListenerDispatcher(Set listeners) {
        if (listeners != null) {
            for (Object listener : listeners) {
                this.listeners.put(listener, Runnable::run);
            }
        }
    }

    /** Adds listener, called on executor. */
    public final synchronized void initialize(Object listener, Executor executor) {
        listeners.put(listener, executor);
    }

    public final synchronized void dispatch(ListenerInvoker action) {
        for (Map.Entry<Object, Executor> entry : listeners.entrySet()) {
            Object listener = entry.getKey();
            entry.getValue().execute(() -> action.accept(listener));
        }
    }
}
