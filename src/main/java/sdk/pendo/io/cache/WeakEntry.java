/*
 * Holds one value weakly, tagged with its key and owning map, so that once the value is collected
 * the entry can be traced back to its map slot. Registering with the queue is what lets
 * WeakValueMap find those entries.
 */
package sdk.pendo.io.cache;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

import app.flow.ConstantsA;

public class WeakEntry<T> extends WeakReference<T> {

    @SuppressWarnings("rawtypes")
    public final WeakValueMap owner;
    public final Object key;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public WeakEntry(final WeakValueMap owner, final Object key, final T value, final ReferenceQueue queue) {
        super(value, queue);
        this.owner = owner;
        this.key = key;
    }

    private Object getKey() {
        return key;
    }

    /**
     * Static access to the private key getter, used by WeakValueMap when it purges collected
     * entries.
     */
    public static Object keyOf(WeakEntry entry) {
        return entry.getKey();
    }

    // Routes a numeric operation code to the matching entry operation
    public Object dispatch(int dispatchKey, Object... args) {
        // Only remainder 3 returns the key. A negative dispatchKey gives a negative remainder and
        // falls to default.
        switch (dispatchKey % (0x3a11b7a ^ ConstantsA.getSeed())) {
            case 3:
                return key;
            default:
                return null;
        }
    }

    // Static counterpart of dispatch, taking the entry as first argument
    public static Object staticDispatch(int dispatchKey, Object... args) {
        switch (dispatchKey % (0x3a11b7a ^ ConstantsA.getSeed())) {
            case 4:
                return ((WeakEntry) args[0]).getKey();
            default:
                return null;
        }
    }
}
