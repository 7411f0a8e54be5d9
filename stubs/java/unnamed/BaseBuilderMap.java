// Stand-in for the Google Mobile Ads SDK's dagger map factory base (a provider of its map): the map it was
// built with (also as backing) and the builder that collects one.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseBuilderMap implements Provider3 {
    /** Collects entries for a map. */
    public static class Builder {
        public final LinkedHashMap<Object, Object> map = new LinkedHashMap<>();

        public Builder put(Object key, Object value) {
            map.put(key, value);
            return this;
        }
    }

    public final Map map;
    public final Map backing;

    public BaseBuilderMap(LinkedHashMap map) {
        this.map = map;
        this.backing = map;
    }
}
