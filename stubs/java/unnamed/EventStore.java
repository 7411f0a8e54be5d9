// Stand-in for the Firebase transport runtime's event store: keeps the events for each destination
// until they are sent.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventStore {
    public final Map<String, List<OutgoingEvent>> pending = new HashMap<>();

    public synchronized void persist(Destination destination, OutgoingEvent event) {
        List<OutgoingEvent> events = pending.get(destination.name);
        if (events == null) {
            events = new ArrayList<>();
            pending.put(destination.name, events);
        }
        events.add(event);
    }

    public synchronized void remove(Destination destination, OutgoingEvent event) {
        List<OutgoingEvent> events = pending.get(destination.name);
        if (events != null) {
            events.remove(event);
        }
    }
}
