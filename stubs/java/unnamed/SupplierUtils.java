// Stand-in for an unidentified renamed library class: wraps a supplier so that its value is made once and then kept (CachedSupplier).
package unnamed;

public final class SupplierUtils {
    private SupplierUtils() {
    }

    public static LazySupplier memoize(final LazySupplier delegate) {
        return new LazySupplier() {
            private boolean done;
            private Object value;

            @Override
            public synchronized Object get() {
                if (!done) {
                    value = delegate.get();
                    done = true;
                }
                return value;
            }
        };
    }
}
