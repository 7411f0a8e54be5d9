// Stand-in for the Google Mobile Ads SDK's builder of a map of task providers.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProviderMapBuilder {
    private final Map<TaskConfig, Provider3> providers;

    public ProviderMapBuilder(int capacity) {
        this.providers = new LinkedHashMap<>(capacity);
    }

    public ProviderMapBuilder put(TaskConfig task, Provider3 provider) {
        providers.put(task, provider);
        return this;
    }

    public ProviderMap build() {
        return new ProviderMap(providers);
    }
}
