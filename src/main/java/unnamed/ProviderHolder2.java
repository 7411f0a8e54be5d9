/*
 * Shared single instance that builds a ValueFactory, wraps it in a FactoryProvider and passes it
 * through ProviderUtils.memoize; get delegates to the result and casts it to ProvidedValue.
 */
package unnamed;

public final class ProviderHolder2 implements ValueProvider {
    public static final ProviderHolder2 INSTANCE = new ProviderHolder2();
    public final ValueProvider provider;

    public ProviderHolder2() {
        ValueFactory provider = new ValueFactory();
        FactoryProvider sp = new FactoryProvider(provider);
        this.provider = ProviderUtils.memoize(sp);
    }

    @Override
    public final Object get() {
        return (ProvidedValue) this.provider.get();
    }
}
