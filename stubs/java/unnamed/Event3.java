// Stand-in for the Google Mobile Ads SDK's logged event: a name (as "action") with string parameters.
package unnamed;

import java.util.HashMap;

public class Event3 {
    private final HashMap<String, String> params = new HashMap<>();

    public static Event3 create(String action) {
        Event3 event = new Event3();
        event.put("action", action);
        return event;
    }

    public Event3 put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public HashMap<String, String> getParams() {
        return new HashMap<>(params);
    }
}
