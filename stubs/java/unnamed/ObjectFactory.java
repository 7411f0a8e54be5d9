// Stand-in for the factory interface (the dagger Factory bundled in Firebase datatransport) that
// CompositeProviderFactory implements: get() makes the object.
package unnamed;

public interface ObjectFactory {
    Object get();
}
