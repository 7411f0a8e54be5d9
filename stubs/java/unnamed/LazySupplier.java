// Stand-in for an unidentified renamed library class: supplies a value on demand (CachedSupplier).
package unnamed;

public interface LazySupplier {
    Object get();
}
