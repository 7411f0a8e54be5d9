package unnamed;

import java.util.Map;
import java.util.Set;

public final class ProviderFactory implements DataProviderSource {
    public final ProviderHolder fallback;
    public final ProviderHolder mapSource;
    public final ProviderHolder setProvider;

    public ProviderFactory(ProviderHolder mapSource, ProviderSetter setProvider) {
        this.fallback = AppDefaults.FALLBACK_PROVIDER;
        this.mapSource = mapSource;
        this.setProvider = setProvider;
    }

    @Override
    public final Object get() {
        Map values = ((ValueBuilderMap) mapSource).backing;
        ConfigDefault defaults = ConfigDefaults.DEFAULT_VALUE;
        AnalyticsHelper.logConfig(defaults);

        Set keys = ((ValueSource) ((ProviderSetter) setProvider).source).keys();
        OwnershipTracker tracker = new OwnershipTracker(keys);

        return new ResolverChain(values, defaults, tracker);
    }
}
