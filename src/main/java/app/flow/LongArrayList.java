/*
 * Wraps a long array as a read-only, random-access list without copying it. Each List query
 * forwards a fixed code to the private dispatch method, which reduces it modulo a divisor derived
 * from SeedState.getSeed. The matching case then answers size, emptiness, indexed get or one of
 * the three searches, the searches using ArraysKt helpers. Searches first drop arguments that are
 * not Long, and codes matching no case fall to the default νǗ of DispatchBase.
 */
package app.flow;

import java.util.RandomAccess;

import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;

public final class LongArrayList extends AbstractList implements RandomAccess, DispatchBase {
    /**
     * Kept by reference, so changes to the caller's array are visible through get, contains and
     * the index searches.
     */
    public final long[] values;

    public LongArrayList(long[] $values) {
        this.values = $values;
    }

    private Object dispatch(int id, Object... args) {
        int id2 = id % (0x3a11b7a ^ SeedState.getSeed());
        switch (id2) {
            case 1: return Integer.valueOf(this.values.length);
            case 890: {
                Object element = args[0];
                // Only Long instances are searched; an Integer 5 or a null never matches, because
                // the instanceof test runs before Number.longValue could convert it.
                if (!(element instanceof Long)) {
                    return false;
                }
                return Boolean.valueOf(ArraysKt.contains(this.values, ((Number) element).longValue()));
            }
            // Indexes the array directly, so an index outside it throws
            // ArrayIndexOutOfBoundsException.
            case 1192: return Long.valueOf(this.values[((Integer) args[0]).intValue()]);
            case 1914: {
                Object element = args[0];
                if (!(element instanceof Long)) {
                    return -1;
                }
                // Returns the first matching position or -1; for {5, 7, 5} and 5 this gives 0,
                // while the lastIndexOf case gives 2.
                return Integer.valueOf(ArraysKt.indexOf(this.values, ((Number) element).longValue()));
            }
            case 2017: return Boolean.valueOf(this.values.length == 0);
            case 2131: {
                Object element = args[0];
                if (!(element instanceof Long)) {
                    return -1;
                }
                return Integer.valueOf(ArraysKt.lastIndexOf(this.values, ((Number) element).longValue()));
            }
            // The interface default receives the reduced id2 rather than the original code.
            default: return DispatchBase.super.νǗ(id2, args);
        }
    }

    @Override // kotlin.collections.AbstractList, java.util.List, java.util.Collection
    public final boolean contains(Object element) {
        return ((Boolean) dispatch(112162, element)).booleanValue();
    }

    @Override // kotlin.collections.AbstractList, java.util.List
    public Object get(int index) {
        return dispatch(275398, Integer.valueOf(index));
    }

    @Override // kotlin.collections.AbstractCollection
    public int getSize() {
        return ((Integer) dispatch(162935, new Object[0])).intValue();
    }

    @Override // kotlin.collections.AbstractList, java.util.List
    public final int indexOf(Object element) {
        return ((Integer) dispatch(133056, element)).intValue();
    }

    @Override // kotlin.collections.AbstractCollection, java.util.Collection
    public boolean isEmpty() {
        return ((Boolean) dispatch(212639, new Object[0])).booleanValue();
    }

    @Override // kotlin.collections.AbstractList, java.util.List
    public final int lastIndexOf(Object element) {
        return ((Integer) dispatch(216727, element)).intValue();
    }

    @Override // kotlin.collections.AbstractList
    public Object νǗ(int id, Object... args) {
        return dispatch(id, args);
    }
}
