/*
 * Config task source that reports order 5. Its createSignal wraps this provider in a
 * SignalCallable tagged 1, submits it to the stored factory, and returns the resulting
 * ListenableFuture. Each call submits a new callable.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class LazyValueProvider implements ConfigTaskSource {

    public final ScheduledFactory factory;

    public final SignalsProvider executor;

    @Override
    public final int getOrder() {
        return 5;
    }

    @Override
    public final ListenableFuture createSignal() {
        SignalCallable callable = new SignalCallable(1, this);
        return this.factory.submit(callable);
    }

    public LazyValueProvider(ConfigValue factory, SignalsProvider executor) {
        this.factory = factory;
        this.executor = executor;
    }
}
