// Stand-in for ExoPlayer's analytics collector that EventDispatchTask sends events through: it
// stamps events with the current EventTime and logs each one to its AnalyticsListeners.
package unnamed;

import java.util.List;

public final class AnalyticsDispatcher {
    private final List<AnalyticsListener> listeners;
    /** The event time that new events are stamped with. */
    public AnalyticsListener.EventTime current;

    public AnalyticsDispatcher(List<AnalyticsListener> listeners, AnalyticsListener.EventTime current) {
        this.listeners = listeners;
        this.current = current;
    }

    public AnalyticsListener.EventTime currentEventStamp() {
        return current;
    }

    /** Hands the event (its id and payload) to every listener's onEventLogged. */
    public void send(AnalyticsListener.EventTime eventTime, int eventId, Object payload) {
        for (AnalyticsListener listener : listeners) {
            listener.onEventLogged(eventTime, payload);
        }
    }
}
