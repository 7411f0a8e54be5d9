/*
 * Holds a fixed, serializable key-value map entry. Both fields are final and setValue always
 * throws UnsupportedOperationException, so the pair can never be rebound after construction.
 */
package unnamed;

import java.io.Serializable;

public final class ImmutableEntry<K, V> extends x<K, V>    implements Serializable    {
    public final K key;
    public final V value;

    public ImmutableEntry(K key, V value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final K getKey() {
        return key;
    }

    @Override
    public final V getValue() {
        return value;
    }

    @Override
    public final V setValue(V value) {
        throw new UnsupportedOperationException();
    }
}
