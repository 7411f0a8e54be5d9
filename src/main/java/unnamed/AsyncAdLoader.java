/*
 * Ad loading strategy that runs each load as an asynchronous chain on the given executor. load
 * starts from an already-completed null future, transforms it through an AsyncLoadStep bound to
 * this loader, the session, the config and a fresh LoadTracker, and attaches an IndexedTask
 * listener for that tracker to the chained result. canLoad looks only at the session manager's
 * loader settings.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcbt;

import java.util.concurrent.Executor;

public final class AsyncAdLoader implements AdLoaderStrategy {
    public final AdConfigSource config;
    public final Executor executor;
    public final RequestBuilder requestBuilder;
    public final SignalsProvider responseParser;
    public final zzcbt adConfig;
    public final LoadListener loadListener;
    public final boolean enabled;
    public final AdFetcher fetcher;

    @Override
    public final FutureResult load(ConfigProvider adapterConfig, SessionManager sessionState) {
        LoadTracker result = new LoadTracker();
        // A completed start future lets the load step be scheduled through transformAsync with
        // this loader's executor.
        DoneFuture start = FutureHelpers.immediateFuture(null);
        AsyncLoadStep futureTask = new AsyncLoadStep(this, sessionState, adapterConfig, result);
        ChainedFuture chained = FutureHelpers.transformAsync(start, futureTask, this.executor);

        chained.addListener(new IndexedTask(2, result), this.executor);

        return chained;
    }

    @Override
    public final boolean canLoad(ConfigProvider sessionState, SessionManager localConfig) {
        LoaderSettings data = localConfig.loaderSettings;
        // False when there are no settings; otherwise true only when a source is set.
        return data == null ? false : data.source != null;
    }

    public AsyncAdLoader(AdConfigSource config, Context context, Executor executor, RequestBuilder requestBuilder, SignalsProvider responseParser, zzcbt adConfig, LoadListener loadListener, AdFetcher fetcher) {
        this.config = config;
        this.executor = executor;
        this.requestBuilder = requestBuilder;
        this.responseParser = responseParser;
        this.adConfig = adConfig;
        this.loadListener = loadListener;
        ConfigFlag key = ConfigKeys.LOADER_ENABLED;
        // The flag is read once, at construction; the cast unboxes it, so a null flag value would
        // throw a NullPointerException here.
        this.enabled = (Boolean) ConfigManager.instance.flags.get(key);
        this.fetcher = fetcher;
    }

}
