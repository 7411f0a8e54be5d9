/*
 * EventDispatcher that never sends on the caller's thread. Each dispatch wraps the destination,
 * event and callback with this instance in a DispatchJob and runs it on the given executor. The
 * sender, store, clock and listener registry are stored here but not read in this class.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class ExecutorDispatcher implements EventDispatcher {
    /**
     * Named after DispatchRuntime, not this class.
     */
    public static final Logger LOGGER = Logger.getLogger(DispatchRuntime.class.getName());
    public final Executor executor;
    public final EventSender sender;
    public final ListenerRegistry listenerRegistry;
    public final TimeSource clock;
    public final EventStore store;

    public ExecutorDispatcher(Executor executor, EventSender sender, EventStore store, TimeSource clock, ListenerRegistry listenerRegistry) {
        this.executor = executor;
        this.sender = sender;
        this.store = store;
        this.clock = clock;
        this.listenerRegistry = listenerRegistry;
    }

    @Override
    public final void dispatch(Destination destination, OutgoingEvent event, DispatchCallback callback) {
        this.executor.execute(new DispatchJob(this, callback, destination, event));
    }
}
