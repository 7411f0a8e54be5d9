// Stand-in for the builder of AppConfig (small unidentified library, not served): the parts it is
// given, none by default, and empty callback maps.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class AppConfigBuilder {
    public EventLogger eventLogger;
    public NetworkClient networkClient;
    public Storage storage;
    public final Map<Object, Object> foregroundCallbacks = new HashMap<>();
    public final Map<Object, Object> backgroundCallbacks = new HashMap<>();
    public Clock clock;
    public Sampler sampler;
}
