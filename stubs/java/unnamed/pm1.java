// Stand-in for firebase-common's component container (ComponentContainer, renamed pm1; Firebase is
// not served) as a component factory reads it: e(type) is the set of every component of that type.
package unnamed;

import java.util.Set;

public interface pm1 {
    <T> Set<T> e(Class<T> type);
}
