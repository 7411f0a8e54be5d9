/*
 * Instance source whose get returns, on every call, the same component passed to its constructor.
 */
package unnamed;

/**
 * Supplies a fixed value instance.
 */
public final class ValueSupplier implements InstanceSource {
    public final SharedComponent instance;

    @Override
    public final Object get() {
        return instance;
    }

    public ValueSupplier(SharedComponent value) {
        instance = value;
    }

}
