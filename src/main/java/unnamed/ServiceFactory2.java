/*
 * Builds a new AdService on every get() call from eight inputs. Seven of them come from injected
 * providers, read in a fixed order. The shared config is always ConfigDefaults.DEFAULT, and it
 * passes through Analytics.check before the remaining providers are asked. Four providers are cast
 * to concrete types, so a Provider3 of another type fails with ClassCastException only when get()
 * runs.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcbt;

public final class ServiceFactory2 implements Provider2 {
    public final Provider3 clientProvider;
    public final Provider3 contextProvider;
    public final Provider3 configProvider;
    public final Provider3 signalsProvider;
    public final Provider3 loggerProvider;
    public final Provider3 stringProvider;
    public final Provider3 eventLoggerProvider;
    public final Provider3 monitorProvider;

    public ServiceFactory2(ClientProvider clientProvider, ContextProvider contextProvider, ConfigProvider configProvider, Provider3 signalsProvider, Provider3 stringProvider, Provider3 eventLoggerProvider, Provider3 monitorProvider) {
        AppDefaults defaultValue = StaticProviders.APP_DEFAULTS;
        this.clientProvider = clientProvider;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.signalsProvider = signalsProvider;
        // This field comes from StaticProviders.APP_DEFAULTS, not from a constructor argument.
        this.loggerProvider = defaultValue;
        this.stringProvider = stringProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.monitorProvider = monitorProvider;
    }

    @Override
    public final AdService get() {
        AppMeasurementClient client = (AppMeasurementClient) this.clientProvider.get();
        // The constructor takes concrete types for the first three providers, so these casts hold;
        // signalsProvider has no such guarantee.
        Context context = ((ContextProvider) this.contextProvider).provideContext();
        zzcbt versionInfo = ((ConfigProvider) this.configProvider).provideConfig();
        AdSignals signals = ((SignalsProviderHolder) this.signalsProvider).provideSignals();
        SharedConfig config = ConfigDefaults.DEFAULT;
        // If the check throws, no AdService is built and the providers below are not called.
        Analytics.check(config);
        String value = (String) this.stringProvider.get();
        LoggerProvider logger = (LoggerProvider) this.eventLoggerProvider.get();
        ServiceMonitor monitor = (ServiceMonitor) this.monitorProvider.get();
        return new AdService(client, context, versionInfo, signals, config, value, logger, monitor);
    }
}
