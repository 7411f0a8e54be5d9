// Stand-in for an event that the Firebase Analytics (measurement) script runtime logs: its name,
// its time and its parameters.
package unnamed;

import java.util.Map;

public final class EventRecord {
    public final String name;
    public final long timestamp;
    public final Map params;

    public EventRecord(String name, long timestamp, Map params) {
        this.name = name;
        this.timestamp = timestamp;
        this.params = params;
    }
}
