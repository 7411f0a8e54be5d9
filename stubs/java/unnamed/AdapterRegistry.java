// Stand-in for the Google Mobile Ads SDK's adapter registry: adapters registered per format and adapter name.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class AdapterRegistry {
    private final Map<String, AdLoadAdapter> adapters = new HashMap<>();

    public synchronized void register(int format, String name, AdLoadAdapter adapter) {
        adapters.put(format + "/" + name, adapter);
    }

    public synchronized AdLoadAdapter findAdapter(int format, String name) {
        return adapters.get(format + "/" + name);
    }
}
