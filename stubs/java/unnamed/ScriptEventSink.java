// Stand-in for the Firebase Analytics (measurement) script runtime's event collector, which
// EventLoggerFunction writes to (the first commit calls it EventSink, a name the app's
// unnamed.EventSink already has): the events logged so far, in order.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ScriptEventSink {
    public final List<EventRecord> events = new ArrayList<>();
}
