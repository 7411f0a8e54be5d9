/*
 * Shared supplier whose constructor wraps a FactorySupplier over a new ValueFactory with
 * SupplierUtils.memoize. get casts each delegated result to CachedValue, so the delegate must
 * yield that type.
 */
package unnamed;

public final class CachedSupplier implements LazySupplier {
    public final LazySupplier delegate;
    public static final CachedSupplier INSTANCE = new CachedSupplier();

    public CachedSupplier() {
        ValueFactory factory = new ValueFactory();
        FactorySupplier delegate = new FactorySupplier(factory);
        this.delegate = SupplierUtils.memoize(delegate);
    }

    @Override
    public final Object get() {
        return (CachedValue) this.delegate.get();
    }
}
