// Stand-in for the Google Mobile Ads SDK's provider that asks a factory (a provider of its own) for the value.
package unnamed;

public class FactoryProvider implements ValueProvider {
    public final Object factory;

    public FactoryProvider(Object factory) {
        this.factory = factory;
    }

    @Override
    public Object get() {
        if (factory instanceof Provider3) {
            return ((Provider3) factory).get();
        }
        if (factory instanceof ValueProvider) {
            return ((ValueProvider) factory).get();
        }
        return factory;
    }
}
