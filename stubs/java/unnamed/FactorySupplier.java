// Stand-in for an unidentified renamed library class: supplies what its factory makes, a new value on each call (CachedSupplier).
package unnamed;

public final class FactorySupplier implements LazySupplier {
    public final ValueFactory factory;

    public FactorySupplier(ValueFactory factory) {
        this.factory = factory;
    }

    @Override
    public Object get() {
        return factory.create();
    }
}
