// Stand-in for the ExoPlayer analytics payload EventDispatchTask sends with event 1016: the event
// time and the name.
package unnamed;

public final class EventPayload {
    public final AnalyticsListener.EventTime eventTime;
    public final String name;

    public EventPayload(AnalyticsListener.EventTime eventTime, String name) {
        this.eventTime = eventTime;
        this.name = name;
    }
}
