package unnamed;

/**
 * Holds one EventListener behind a lock: DispatchRunnable (kind 2) reads it under the lock and
 * hands it the event. A null listener (never set, or cleared) drops the event.
 */
public final class ListenerHolder {
    public final Object lock = new Object();
    public EventListener listener;

    public ListenerHolder(EventListener listener) {
        this.listener = listener;
    }
}
