// Stand-in for a renamed AndroidX (arch-core) internal: a map kept as a doubly linked list of entries
// in insertion order. LinkedCache adds an index for the lookups.
package unnamed;

public abstract class LinkedCacheBase<K, V> {
    public Entry<K, V> start;
    public Entry<K, V> end;
    public int size;

    /** Finds the entry for a key by walking the list. */
    public Entry<K, V> getEntry(K key) {
        Entry<K, V> current = start;
        while (current != null) {
            if (current.key.equals(key)) {
                return current;
            }
            current = current.next;
        }
        return current;
    }

    /** Adds the value at the end unless the key is present; returns the value already there, or null. */
    public V put(K key, V value) {
        Entry<K, V> existing = getEntry(key);
        if (existing != null) {
            return existing.value;
        }
        Entry<K, V> entry = new Entry<>(key, value);
        size++;
        if (end == null) {
            start = entry;
        } else {
            end.next = entry;
            entry.previous = end;
        }
        end = entry;
        return null;
    }

    /** Unlinks the entry for the key; returns its value, or null when there was none. */
    public V remove(K key) {
        Entry<K, V> entry = getEntry(key);
        if (entry == null) {
            return null;
        }
        size--;
        if (entry.previous != null) {
            entry.previous.next = entry.next;
        } else {
            start = entry.next;
        }
        if (entry.next != null) {
            entry.next.previous = entry.previous;
        } else {
            end = entry.previous;
        }
        entry.next = null;
        entry.previous = null;
        return entry.value;
    }

    public static class Entry<K, V> {
        public final K key;
        public final V value;
        public Entry<K, V> next;
        public Entry<K, V> previous;

        public Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }
    }
}
