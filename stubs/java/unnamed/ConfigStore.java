// Stand-in for the Google Mobile Ads SDK's config store: values set by key.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigStore {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public synchronized void setValue(String key, Object value) {
        values.put(key, value);
    }
}
