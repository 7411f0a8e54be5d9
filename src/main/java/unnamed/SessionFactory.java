/*
 * Builds a new yq5 on every get() call from values pulled through injected providers: a
 * NetworkMonitor, the "is_gbid" flag, a boolean flag, ConfigDefaults.DEFAULT and a
 * ScheduledExecutorService. get() casts the bundle, flags and settings providers to sq5, tq5 and
 * pq5, which the constructor's parameter types guarantee.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class SessionFactory implements DataProviderSource
{
    public final vx6 configProvider;
    public final vx6 bundleProvider;
    public final vx6 flagsProvider;
    public final vx6 settingsProvider;
    public final vx6 executorProvider;

    /**
     * The providers are queried on each call, so changed provider values show up in the next
     * instance.
     */
    @Override
    public final Object get()
    {
        NetworkMonitor networkMonitor = (NetworkMonitor)configProvider.b();
        Boolean isGbid = Boolean.valueOf(((sq5)bundleProvider).a.a.q.getBoolean("is_gbid"));
        Boolean configFlag = Boolean.valueOf(((tq5)flagsProvider).a.a.E);
        ConfigValue defaults = ConfigDefaults.DEFAULT;
        Analytics.checkNotNull(defaults);
        Analytics.checkNotNull(((pq5)settingsProvider).a.a.x);
        return new yq5(networkMonitor, isGbid.booleanValue(), configFlag.booleanValue(), defaults, (ScheduledExecutorService)executorProvider.b());
    }

    public SessionFactory(vx6 configProvider, sq5 bundleProvider, tq5 flagsProvider, pq5 settingsProvider, vx6 executorProvider)
    {
        super();
        this.configProvider = configProvider;
        this.bundleProvider = bundleProvider;
        this.flagsProvider = flagsProvider;
        this.settingsProvider = settingsProvider;
        this.executorProvider = executorProvider;
    }
}
