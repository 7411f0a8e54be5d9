// Stand-in for the Google Mobile Ads SDK's signal source of the adapters' versions: its adapter registry, its
// config and the cache of its last signal.
package unnamed;

import org.json.JSONObject;

public class AdapterInfoTaskSource implements ConfigTaskSource {
    /** Makes adapters by class name. */
    public interface Registry {
        AdapterWrapper getAdapter(String className, JSONObject config) throws AdapterException;
    }

    /** Config of the source. */
    public static class Config {
        public boolean enabled;
    }

    /** The last signal. */
    public static class Cache {
        public Object lastResult;
    }

    public final Registry adapterRegistry;
    public final Config config = new Config();
    public final Cache cache = new Cache();

    public AdapterInfoTaskSource(Registry adapterRegistry) {
        this.adapterRegistry = adapterRegistry;
    }

    @Override
    public AdFuture createTask() {
        return new CompletedFuture<>(cache.lastResult);
    }

    @Override
    public int getTaskId() {
        return 1;
    }
}
