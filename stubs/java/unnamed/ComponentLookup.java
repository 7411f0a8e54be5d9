// Stand-in for Firebase's component container (firebase-components, not served): looks a component
// up by type.
package unnamed;

public interface ComponentLookup {
    <T> T get(Class<T> type);
}
