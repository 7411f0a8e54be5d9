// Stand-in for the Firebase transport runtime's dispatch job that ExecutorDispatcher runs on its
// executor: the event is stored, handed to the sender for its destination and, once sent, dropped
// from the store; the callback hears the outcome (a failure is also logged).
package unnamed;

import java.util.logging.Level;

public class DispatchJob implements Runnable {
    public final ExecutorDispatcher owner;
    public final DispatchCallback callback;
    public final Destination destination;
    public final OutgoingEvent event;

    public DispatchJob(ExecutorDispatcher owner, DispatchCallback callback, Destination destination, OutgoingEvent event) {
        this.owner = owner;
        this.callback = callback;
        this.destination = destination;
        this.event = event;
    }

    @Override
    public void run() {
        Exception failure = null;
        owner.store.persist(destination, event);
        try {
            owner.sender.send(destination, event);
            owner.store.remove(destination, event);
        } catch (Exception e) {
            ExecutorDispatcher.LOGGER.log(Level.WARNING, "Error scheduling event " + e.getMessage(), e);
            failure = e;
        }
        if (callback != null) {
            callback.onDispatched(failure);
        }
    }
}
