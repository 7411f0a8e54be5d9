/*
 * Wires a graph of singleton providers: four task providers are gathered into a keyed map, which
 * goes with an HTTP dispatcher factory and the host's executor into a data source provider. That
 * data source is the only entry of a collected set, which the main provider receives together with
 * the default stage set and the host's time provider.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProviderModule {
    public final ProviderHost host;
    public final AdHttpModule adHttp;
    public final Provider3 baseProvider;
    public final Provider3 gmsSignalsProvider;
    public final Provider3 buildUrlProvider;
    public final Provider3 httpProvider;
    public final Provider3 preProcessProvider;
    public final Provider3 dataSourceProvider;
    public final Provider3 mainProvider;

    public ProviderModule(final ProviderHost host, final AdHttpModule adHttp) {
        this.host = host;
        this.adHttp = adHttp;
        this.baseProvider = Providers.singleton(new ContextProviderFactory(host.contextProvider, 1));
        final AdHttpFactory dispatchers = new AdHttpFactory(2, adHttp);
        // Each task provider is wrapped as a singleton and then keyed below by its TaskConfig
        // entry.
        this.gmsSignalsProvider = Providers.singleton(SignalFactories.GMS_SIGNALS);
        this.buildUrlProvider = Providers.singleton(UrlFactories.BUILD_URL);
        this.httpProvider = Providers.singleton(NetworkFactories.HTTP);
        this.preProcessProvider = Providers.singleton(ProcessingFactories.PRE_PROCESS);
        // Sized for the four entries put below.
        ProviderMapBuilder mapBuilder = new ProviderMapBuilder(4);
        mapBuilder.put(TaskConfig.GMS_SIGNALS, this.gmsSignalsProvider);
        mapBuilder.put(TaskConfig.BUILD_URL, this.buildUrlProvider);
        mapBuilder.put(TaskConfig.HTTP, this.httpProvider);
        mapBuilder.put(TaskConfig.PRE_PROCESS, this.preProcessProvider);
        ProviderMap taskProviders = mapBuilder.build();
        final StageSet stages = StageSets.DEFAULT;

        dataSourceProvider = Providers.singleton(new DataSourceFactory(dispatchers, host.executorProvider, taskProviders));
        final List<Provider3> empty = Collections.emptyList();
        // The first list passed to ProviderSet is empty and the second holds only the data source
        // provider.
        final List<Provider3> other = new ArrayList<>(1);
        other.add(this.dataSourceProvider);
        final ProviderSet providerSet = new ProviderSet(empty, other);
        final CollectedSetProvider setProvider = new CollectedSetProvider(providerSet);
        this.mainProvider = Providers.singleton(new MainFactory(stages, host.timeProvider, setProvider, 2));
    }
}
