/*
 * Exposes a boolean array as a read-only, random-access Kotlin list without copying it. Each List
 * query method forwards a fixed integer code to the private dispatch method. Dispatch reduces that
 * code modulo a divisor derived from SeedState.getSeed and switches on the remainder to pick the
 * operation. The element searches reject arguments that are not Boolean before touching the array.
 * Codes whose remainder matches no case are handed to the superclass νǗ.
 */
package app.flow;

import java.util.RandomAccess;

import kotlin.collections.AbstractList;

public final class BooleanArrayList extends AbstractList implements RandomAccess {
    /**
     * Held by reference, so later writes to the caller's array show through the list; the indexed
     * case reads it directly and throws ArrayIndexOutOfBoundsException for an index outside it.
     */
    public final boolean[] flags;

    public BooleanArrayList(boolean[] values) {
        this.flags = values;
    }

    private Object dispatch(int id, Object... args) {
        // Java's % keeps the sign of the dividend, so the positive codes passed here give a
        // non-negative remainder; which case runs depends on both the code and the seed-derived
        // divisor, so changing either changes the mapping.
        int id2 = id % (0x3a11b7a ^ SeedState.getSeed());
        switch (id2) {
            case 1: return Integer.valueOf(this.flags.length);
            // args[0] must be a boxed Boolean or the cast throws; the helper's Integer result is
            // unboxed and reboxed unchanged.
            case 2: return Integer.valueOf(((Integer) IterableFlow.dispatchHelper(182806, this.flags, ((Boolean) args[0]).booleanValue())).intValue());
            case 890: {
                Object value = args[0];
                if (!(value instanceof Boolean)) {
                    // A boolean array can never contain a non-Boolean, so this answers false at
                    // once; null also lands here because instanceof is false for null.
                    return false;
                }
                return (Boolean) ArrayOperations.containsValue(158967, this.flags, ((Boolean) value).booleanValue());
            }
            case 1192: return Boolean.valueOf(this.flags[((Integer) args[0]).intValue()]);
            case 1914: {
                Object value = args[0];
                if (!(value instanceof Boolean)) {
                    // Returns -1, the List convention for not found, for null and for any
                    // non-Boolean argument.
                    return -1;
                }
                // Re-enters this dispatch through νǗ with another code and the reboxed Boolean, so
                // the answer comes from whichever case that code's remainder selects.
                return Integer.valueOf(((Integer) νǗ(194728, Boolean.valueOf(((Boolean) value).booleanValue()))).intValue());
            }
            case 2017: return Boolean.valueOf(this.flags.length == 0);
            case 2131: {
                Object value = args[0];
                if (!(value instanceof Boolean)) {
                    return -1;
                }
                return (Integer) CollectionUtils.dispatchOps(258322, this.flags, ((Boolean) value).booleanValue());
            }
            // The superclass receives the reduced id2, not the original code.
            default: return super.νǗ(id2, args);
        }
    }

    @Override // kotlin.collections.AbstractList, java.util.List, java.util.Collection
    public final boolean contains(Object element) {
        return ((Boolean) dispatch(279070, element)).booleanValue();
    }

    @Override // kotlin.collections.AbstractList, java.util.List
    public Object get(int index) {
        return dispatch(25036, Integer.valueOf(index));
    }

    @Override // kotlin.collections.AbstractCollection
    public int getSize() {
        return ((Integer) dispatch(27819, new Object[0])).intValue();
    }

    @Override // kotlin.collections.AbstractList, java.util.List
    public final int indexOf(Object element) {
        return ((Integer) dispatch(335730, element)).intValue();
    }

    @Override // kotlin.collections.AbstractCollection, java.util.Collection
    public boolean isEmpty() {
        return ((Boolean) dispatch(367625, new Object[0])).booleanValue();
    }

    @Override // kotlin.collections.AbstractList, java.util.List
    public final int lastIndexOf(Object element) {
        return ((Integer) dispatch(93533, element)).intValue();
    }

    @Override // kotlin.collections.AbstractList
    public Object νǗ(int id, Object... args) {
        return dispatch(id, args);
    }
}
