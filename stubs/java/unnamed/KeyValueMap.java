// Stand-in for the map type of the small library AppConfig configures (unidentified, not served):
// AppConfig keeps its callbacks in copies of the builder's maps.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class KeyValueMap<K, V> extends HashMap<K, V> {
    public KeyValueMap(Map<? extends K, ? extends V> entries) {
        super(entries);
    }
}
