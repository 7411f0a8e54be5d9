// Stand-in for Guava's map-entry base class (com.google.common.collect.AbstractMapEntry, which is
// package-private and so can't be extended from here), as ImmutableEntry extends it.
package unnamed;

import java.util.Map;

public abstract class x<K, V> implements Map.Entry<K, V> {
}
