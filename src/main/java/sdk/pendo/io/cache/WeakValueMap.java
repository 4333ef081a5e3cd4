/*
 * A map whose values are held through WeakEntry references, so a value can be garbage collected
 * while its key stays until the next purge. Every read and put first drains the reference queue
 * and deletes mappings whose value was collected; remove and clear skip that step. Reads unwrap
 * entries with deref, so a value collected after the purge reads as null. dispatch exposes each
 * operation behind a numeric code.
 */
package sdk.pendo.io.cache;

import androidx.annotation.NonNull;

import java.lang.ref.ReferenceQueue;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.flow.ConstantsA;

public final class WeakValueMap<K, V> extends AbstractMap<K, V> {

    public HashMap<K, WeakEntry<V>> map;
    public ReferenceQueue<V> queue;

    public WeakValueMap() {
        this(16);
    }

    public WeakValueMap(final int capacity) {
        map = new HashMap<K, WeakEntry<V>>(capacity);
        queue = new ReferenceQueue<V>();
    }

    // Removes the entries whose values have been collected
    private void expungeStale() {
        Object x;
        while ((x = queue.poll()) != null) {
            WeakEntry entry = (WeakEntry) x;
            // Two-argument remove drops the key only if it still maps to this exact entry, so a
            // newer put under the same key survives the collection of the value it replaced.
            map.remove(WeakEntry.keyOf(entry), entry);
        }
    }

    // A convenience function to get the value of the entry (if live)
    private V deref(final WeakEntry<V> ref) {
        return ref == null ? null : ref.get();
    }

    /**
     * References from cleared entries stay queued; later purges find no matching mapping for them
     * and remove nothing.
     */
    public void clear() {
        map.clear();
    }

    public boolean containsKey(final Object key) {
        expungeStale();
        return map.containsKey(key);
    }

    public boolean containsValue(final Object value) {
        expungeStale();
        for (WeakEntry<V> ref : map.values()) {
            // Compares by identity, not equals, so an equal but distinct object is not found.
            if (value == deref(ref)) {
                return true;
            }
        }

        return false;
    }

    @NonNull
    public Set<Map.Entry<K, V>> entrySet() {
        expungeStale();
        // A snapshot copy: changing it or its entries leaves the map untouched, and a value
        // collected after the purge appears as null.
        Set<Map.Entry<K, V>> set = new LinkedHashSet<Map.Entry<K, V>>();
        for (Map.Entry<K, WeakEntry<V>> entry : map.entrySet()) {
            set.add(new SimpleEntry<K, V>(entry.getKey(), deref(entry.getValue())));
        }

        return set;
    }

    public V get(final Object key) {
        expungeStale();
        return deref(map.get(key));
    }

    @NonNull
    public Set<K> keySet() {
        expungeStale();
        // Unlike entrySet and values, this returns the backing key set itself, so removing a key
        // from it removes that mapping.
        return map.keySet();
    }

    public V put(final K key, final V value) {
        expungeStale();
        WeakEntry<V> ref = new WeakEntry<V>(this, key, value, queue);
        // Returns the previous value if it is still live, otherwise null.
        return deref(map.put(key, ref));
    }

    public V remove(final Object key) {
        return deref(map.remove(key));
    }

    public int size() {
        expungeStale();
        return map.size();
    }

    @NonNull
    public Collection<V> values() {
        expungeStale();
        List<V> list = new ArrayList<V>();
        for (WeakEntry<V> ref : map.values()) {
            list.add(deref(ref));
        }

        return list;
    }

    // Routes a numeric operation code to the matching map operation
    @SuppressWarnings("unchecked")
    public Object dispatch(int dispatchKey, Object... args) {
        switch (dispatchKey % (0x3a11b7a ^ ConstantsA.getSeed())) {
            case 3:
                return deref((WeakEntry<V>) args[0]);
            case 4:
                expungeStale();
                return null;
            case 825:
                clear();
                return null;
            case 892:
                return containsKey(args[0]);
            case 893:
                return containsValue(args[0]);
            case 1076:
                return entrySet();
            case 1198:
                return get(args[0]);
            case 2119:
                return keySet();
            case 3090:
                return put((K) args[0], (V) args[1]);
            case 3177:
                return remove(args[0]);
            case 3589:
                return size();
            case 3805:
                return values();
            default:
                return null;
        }
    }
}
