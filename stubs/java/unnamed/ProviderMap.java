// Stand-in for the Google Mobile Ads SDK's map of task providers.
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ProviderMap {
    public final Map<TaskConfig, Provider3> providers;

    public ProviderMap(Map<TaskConfig, Provider3> providers) {
        this.providers = Collections.unmodifiableMap(new LinkedHashMap<>(providers));
    }
}
