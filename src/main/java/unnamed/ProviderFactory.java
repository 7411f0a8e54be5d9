/*
 * Builds a new ResolverChain on each get call. It combines the map backing mapSource, the shared
 * ConfigDefaults.DEFAULT, and an OwnershipTracker over the keys of setProvider's source. The
 * providers must be a ValueBuilderMap and a ProviderSetter whose source is a ValueSource, or the
 * casts throw ClassCastException.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class ProviderFactory implements DataProviderSource {
    public final Provider3 fallback;
    public final Provider3 mapSource;
    public final Provider3 setProvider;

    public ProviderFactory(Provider3 mapSource, ProviderSetter setProvider) {
        this.fallback = AppDefaults.FALLBACK_PROVIDER;
        this.mapSource = mapSource;
        this.setProvider = setProvider;
    }

    @Override
    public final Object get() {
        Map values = ((ValueBuilderMap) mapSource).backing;
        ConfigDefault defaults = ConfigDefaults.DEFAULT;
        Analytics.checkNotNull(defaults);

        Set keys = ((ValueSource) ((ProviderSetter) setProvider).source).keys();
        OwnershipTracker tracker = new OwnershipTracker(keys);

        return new ResolverChain(values, defaults, tracker);
    }
}
