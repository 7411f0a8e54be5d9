// Stand-in for the Google Mobile Ads SDK's config store: values set by key; get gives a key's set value, or its
// default when none was set.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigStore {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public synchronized void setValue(String key, Object value) {
        values.put(key, value);
    }

    public synchronized Object get(ConfigKey key) {
        Object value = values.get(key.key);
        return value != null ? value : key.defaultValue;
    }
}
