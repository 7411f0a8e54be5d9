/*
 * Builds a new SignalSource on each get call. It combines the shared scheduled executor, a
 * ContextInfo around the context module's context, a lazily resolved settings value, the data
 * provider's result, the application context and the ads config. Several providers are cast to
 * concrete types, so callers must pass exactly those kinds.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcbt;

public final class SignalSourceFactory implements Provider2 {
    public final Provider3 executor;
    public final Provider3 contextProvider;
    public final Provider3 configProvider;
    public final Provider3 dataProvider;
    public final Provider3 appContextProvider;
    public final Provider3 adsConfigProvider;


    @Override
    public final SignalSource get() {
        java.util.concurrent.ScheduledExecutorService scheduledExecutorService = ConfigDefaults.scheduledExecutor;
        Analytics.checkNotNull(scheduledExecutorService);
        // contextProvider must be a ContextModule whose inner provider is a ContextProvider, or
        // these casts fail.
        Context context = ((ContextProvider) ((ContextModule) this.contextProvider).contextProvider).getContext();
        ContextInfo contextInfo = new ContextInfo(context);
        // The settings provider is wrapped rather than called here, so its value is obtained only
        // when the LazyValue is used.
        LazyValue settings = LazyValues.of(this.configProvider);
        DataSource data = (DataSource) this.dataProvider.get();
        Context appContext = ((ContextProvider) this.appContextProvider).getContext();
        zzcbt adsConfig = ((ConfigProvider) this.adsConfigProvider).getConfig();

        SignalSource signalSource = new SignalSource(scheduledExecutorService, contextInfo, settings, data, appContext, adsConfig);

        return signalSource;
    }

    public SignalSourceFactory(ContextModule contextModule, SettingsFactory settingsFactory, Provider3 dataProvider, ContextProvider appContextProvider, ConfigProvider adsConfigProvider) {
        this.executor = AppDefaults.executorProvider;
        this.contextProvider = contextModule;
        this.configProvider = settingsFactory;
        this.dataProvider = dataProvider;
        this.appContextProvider = appContextProvider;
        this.adsConfigProvider = adsConfigProvider;
    }

}
