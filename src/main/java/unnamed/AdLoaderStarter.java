/*
 * Starts an ad load: startLoad writes the call's signals, extras and a new DependencyBundle into
 * the shared loaderConfig, then builds a loader through the factory's builder and returns the
 * result of loading the loader's own new request. loaderConfig is one object held for the life of
 * this starter, so each call overwrites the values left by the previous call.
 */
package unnamed;

import android.os.Bundle;

public final class AdLoaderStarter extends LoaderStarterBase {
    public final AdComponentFactory signalConnector;
    public final AdLoaderProvider loaderProvider;
    public final LoaderConfig loaderConfig;
    public final AdEventHandler eventHandler;
    public final DownloadTaskTracker adFormatConfig;
    public final AdRenderer renderer;

    public AdLoaderStarter(AdComponentFactory signalConnector, AdLoaderProvider loaderProvider, LoaderConfig loaderConfig, AdEventHandler eventHandler, DownloadTaskTracker adFormatConfig, AdRenderer renderer) {
        this.signalConnector = signalConnector;
        this.loaderProvider = loaderProvider;
        this.loaderConfig = loaderConfig;
        this.eventHandler = eventHandler;
        this.adFormatConfig = adFormatConfig;
        this.renderer = renderer;
    }

    @Override
    public final AsyncResult startLoad(SignalsProvider signalsProvider, Bundle bundle, SessionManager sessionManager, ConfigProvider configProvider) {
        this.loaderConfig.signals = signalsProvider;
        this.loaderConfig.extras = bundle;
        this.loaderConfig.dependencies = new DependencyBundle(configProvider, sessionManager, this.adFormatConfig);
        // The renderer is copied in only while the flag is on; when the flag is off the field
        // keeps whatever it held before and is not cleared.
        if (((Boolean) ConfigManager.instance.flags.get(ConfigKeys.rendererEnabled)).booleanValue()) {
            this.loaderConfig.renderer = this.renderer;
        }
        LoaderBuilder builder = this.signalConnector.newLoaderBuilder();
        builder.configModule = new ConfigModule(this.loaderConfig);
        builder.eventHandler = this.eventHandler;
        builder.loaderProvider = this.loaderProvider;
        builder.extraModule = new OptionalModule(0, null);
        FormatLoader loader = builder.build().loader();
        return loader.load(loader.newRequest());
    }

}
