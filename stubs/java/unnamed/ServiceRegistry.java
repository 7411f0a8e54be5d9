// Stand-in for the Google Mobile Ads SDK's registry of default and alternate service instances:
// INSTANCE.get() gives the registry, whose factories build new instances. Nothing registers one
// here, so asking without a factory throws.
package unnamed;

import java.util.function.Supplier;

public final class ServiceRegistry {
    public static final Holder INSTANCE = new Holder();

    /** Holds the one registry. */
    public static final class Holder {
        private final ServiceRegistry registry = new ServiceRegistry();

        public ServiceRegistry get() {
            return registry;
        }
    }

    public Supplier<?> defaultFactory;
    public Supplier<?> alternateFactory;

    public Object newDefault() {
        if (defaultFactory == null) {
            throw new IllegalStateException("No default service factory registered");
        }
        return defaultFactory.get();
    }

    public Object newAlternate() {
        if (alternateFactory == null) {
            throw new IllegalStateException("No alternate service factory registered");
        }
        return alternateFactory.get();
    }
}
