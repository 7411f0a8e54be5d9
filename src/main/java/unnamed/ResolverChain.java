/*
 * Builds one future that tries resolver providers in the order named by a comma-separated config
 * flag. The chain starts as a future already failed with ResolverError(3). Each provider found in
 * the map wraps it with catchingAsync, so that provider runs only when everything before it failed
 * with ResolverError, and the first success passes straight through. Example: flag "a, b" with
 * only "b" registered gives a failed future, then b.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbwa;

import java.util.Map;

/** Sequentially tries registered resolvers, skipping any that aren't present. */
public final class ResolverChain implements TaskResolver {

    public final Map providers;
    public final ScheduledFactory executor;
    public final ResolverHelper resolverHelper;

    public ResolverChain(
            Map providers,
            BackgroundScheduler executor,
            ResolverHelper resolverHelper) {
        this.providers = providers;
        this.executor = executor;
        this.resolverHelper = resolverHelper;
    }

    @Override
    public final ResultFuture resolve(zzbwa request) {
        resolverHelper.prepare(request);

        ResolverError error = new ResolverError(3);
        FutureBase current = new FailedFuture(error);

        ConfigKey key = ConfigKeys.resolverOrder;
        // Names are trimmed and unknown ones skipped; if none match, the caller gets the initial
        // failure.
        for (String name : ((String) ConfigManager.instance.flags.get(key)).split(",")) {
            ProviderHolder provider = (ProviderHolder) providers.get(name.trim());
            if (provider != null) {
                current =
                        FutureUtils.catchingAsync(
                                current,
                                ResolverError.class,
                                new ResolveFunction(1, provider, request),
                                executor);
            }
        }

        // The callback is attached to the end of the chain, so it sees only the final outcome.
        FutureUtils.addCallback(current, new ResolveCallback(1, this), AppExecutors.callbackExecutor);
        return current;
    }
}
