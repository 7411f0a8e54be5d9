/*
 * Keeps entries in insertion order through the start/end links of LinkedCacheBase, plus a HashMap
 * index so getEntry is a direct lookup.
 */
package unnamed;

import java.util.HashMap;

public final class LinkedCache<K, V> extends LinkedCacheBase<K, V> {

    public final HashMap<K, Entry<K, V>> entriesByKey = new HashMap<>();

    @Override
    public final V put(K key, V value) {
        Entry<K, V> existing = getEntry(key);
        // An existing key keeps its old value: put returns that value and does not replace it,
        // unlike Map.put.
        if (existing != null) {
            return existing.value;
        }
        HashMap<K, Entry<K, V>> map = entriesByKey;
        final Entry<K, V> newEntry = new Entry<>(key, value);
        Entry<K, V> last;
        // The size, the tail link and the index are all updated for each new entry, so list walks
        // and getEntry agree on the contents.
        size++;
        last = end;
        if (last == null) {
            start = newEntry;
        } else {
            last.next = newEntry;
            newEntry.previous = last;
        }
        end = newEntry;
        map.put(key, newEntry);
        return null;
    }

    @Override
    public final Entry<K, V> getEntry(final K key) {
        return this.entriesByKey.get(key);
    }

    @Override
    public final V remove(final K key) {
        final V available = super.remove(key);
        // The base class unlinks the entry first; the index entry is dropped afterwards so the key
        // is no longer found.
        this.entriesByKey.remove(key);
        return available;
    }
}
