// Stand-in for Firebase's component factory (firebase-components, not served) that MediaUtils
// implements: builds a component from the container.
package unnamed;

public interface ComponentCreator {
    Object registerComponents(ComponentLookup components);
}
