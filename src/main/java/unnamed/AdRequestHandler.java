/*
 * Builds an ad request as a chained future on a shared executor, and accepts only sessions that
 * carry a configuration payload. buildRequest starts from an already-completed null future and
 * chains a RequestCallable onto it with AdFutures.chainAsync on the executor. It then attaches a
 * ResultCallback on the same executor. The callable and the callback share one ResultHolder. The
 * enabled flag is read once in the constructor from the global ConfigManager, so a later flag
 * change does not reach a handler that already exists.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcbt;

import java.util.concurrent.Executor;

public final class AdRequestHandler implements AdHandler {

    public final Context context;
    public final SignalsProvider requestFactory;
    public final SignalCollector signalCollector;
    public final Executor executor;
    public final zzcbt adConfig;
    public final AdStorage storage;
    public final TimeSource clock;
    public final boolean enabledFlag;
    public final AdLoadCoordinator loader;

    public AdRequestHandler(Context context, zzcbt adConfig, SignalsProvider requestFactory, Executor executor, SignalCollector signalCollector, AdStorage storage, TimeSource clock, AdLoadCoordinator loader) {
        this.context = context;
        this.requestFactory = requestFactory;
        this.signalCollector = signalCollector;
        this.executor = executor;
        this.adConfig = adConfig;
        this.storage = storage;
        this.clock = clock;
        // The cast expects a Boolean in the flag map, and a null value throws when unboxed, so
        // construction fails rather than defaulting.
        this.enabledFlag = ((Boolean) ConfigManager.instance.flags.get(ConfigKeys.HANDLER_ENABLED)).booleanValue();
        this.loader = loader;
    }

    @Override
    public final FutureHandle buildRequest(ConfigProvider config, SessionManager session) {
        final ResultHolder result = new ResultHolder();
        // The completed null future only starts the chain; the request work is the callable that
        // runs after it.
        final CompletedFuture immediate = AdFutures.immediate(null);
        final RequestCallable callable = new RequestCallable(this, session, config, result);
        final Executor executor = this.executor;
        final ChainedFuture transform = AdFutures.chainAsync(immediate, callable, executor);
        // The callback gets the same ResultHolder the callable was given, so both see one result
        // object.
        transform.addListener(new ResultCallback(1, result), executor);
        return transform;
    }

    @Override
    public final boolean canHandle(final ConfigProvider adRequest, final SessionManager sessionManager) {
        final SessionConfig sessionConfig = sessionManager.sessionConfig;
        // Both the session config and its payload must be non-null; a session missing either is
        // refused.
        return sessionConfig != null && sessionConfig.payload != null;
    }
}
