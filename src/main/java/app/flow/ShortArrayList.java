/*
 * Presents a short array as a read-only Kotlin List of boxed Short values, keeping the array
 * reference it is given. Each List method forwards a token to handle, whose reduced value picks a
 * branch: size, emptiness, indexed get, or a contains, indexOf or lastIndexOf search delegated to
 * ArraysKt. Searches match only Short arguments; any other type gives false or -1 without
 * conversion.
 */
package app.flow;

import java.util.RandomAccess;

import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;

public final class ShortArrayList extends AbstractList implements RandomAccess {
    /**
     * Held by reference, so later writes to the array show through the list.
     */
    public final short[] values;

    public ShortArrayList(short[] values) {
        this.values = values;
    }

    @Override
    public final boolean contains(Object element) {
        return (Boolean) handle(247278, element);
    }

    @Override
    public int getSize() {
        return (Integer) handle(51663);
    }

    public Object dispatch(int token, Object... args) {
        return handle(token, args);
    }

    private Object handle(int token, Object... args) {
        int index = token % (0x3a11b7a ^ SeedState.getSeed());
        switch (index) {
            case 1:
                return Integer.valueOf(values.length);
            case 890:
                Object obj = args[0];
                // An Integer 5 gives false even if 5 is stored, because only Short instances pass
                // the type check.
                return Boolean.valueOf(obj instanceof Short ? ArraysKt.contains(values, ((Number) obj).shortValue()) : false);
            case 1192:
                // No separate bounds check: a bad index throws the array's
                // ArrayIndexOutOfBoundsException.
                return Short.valueOf(values[((Integer) args[0]).intValue()]);
            case 1914:
                Object obj2 = args[0];
                return Integer.valueOf(obj2 instanceof Short ? ArraysKt.indexOf(values, ((Number) obj2).shortValue()) : -1);
            case 2017:
                return Boolean.valueOf(values.length == 0);
            case 2131:
                Object obj3 = args[0];
                return Integer.valueOf(obj3 instanceof Short ? ArraysKt.lastIndexOf(values, ((Number) obj3).shortValue()) : -1);
        }
        // Unknown remainders return null; callers unbox the result, so a stray token surfaces as
        // NullPointerException.
        return null;
    }

    @Override
    public Object get(int i) {
        return (Object) handle(180022, i);
    }

    @Override
    public final int indexOf(Object element) {
        return (Integer) handle(288042, element);
    }

    @Override
    public boolean isEmpty() {
        return (Boolean) handle(21887);
    }

    @Override
    public final int lastIndexOf(Object element) {
        return (Integer) handle(125325, element);
    }
}
