// Stand-in for the factory interface that CompositeProviderFactory implements: get() makes the object.
package unnamed;

public interface ObjectFactory {
    Object get();
}
