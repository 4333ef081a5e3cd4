/*
 * List view of a long array whose elements are treated as kotlin ULong values: reads return boxed
 * ULong, and searches match only ULong arguments. Each List method forwards a fixed opcode to
 * dispatchCore, which reduces it to a case token and calls ULongArray and ArraysKt helpers on the
 * shared array. Tokens with no case return null.
 */
package app.flow;

import java.util.RandomAccess;

import kotlin.ULong;
import kotlin.ULongArray;
import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;

public final class ULongListView
extends AbstractList
implements RandomAccess {
    /**
     * Backing array, stored as given by the constructor, so later writes to it by the caller show
     * through the view.
     */
    public final long[] values;

    public ULongListView(long[] array) {
        super();
        this.values = array;
    }

    private Object dispatchCore(int opcode, Object ... params) {
        int token = opcode % (0x3a11b7a ^ ConstantsA.getSeed());
        switch (token) {
            case 1192: {
                int p0 = (Integer)params[0];
                // Unboxes the Integer index, reads the raw long and boxes it as a ULong.
                long element = ULongArray.get_s_VKNKU(this.values, p0);
                return ULong.box_impl(element);
            }
            case 2017: {
                return ULongArray.isEmpty_impl(this.values);
            }
            case 1: {
                // Size comes straight from the backing array's length.
                return ULongArray.getSize_impl(this.values);
            }
            case 2131: {
                Object p0 = params[0];
                // Non-ULong arguments, including null and a plain Long, give -1 without searching.
                if (!(p0 instanceof ULong)) return -1;
                long ul = ((ULong)p0).unbox_impl();
                // Compares raw 64-bit patterns, which matches ULong equality, and returns the last
                // matching index or -1.
                return ArraysKt.lastIndexOf(this.values, ul);
            }
            case 890: {
                Object p0 = params[0];
                // Non-ULong arguments give false instead of being converted.
                boolean found = p0 instanceof ULong ? ULongArray.contains_VKZWuLQ(this.values, ((ULong)p0).unbox_impl()) : false;
                return found;
            }
            case 1914: {
                Object p0 = params[0];
                if (!(p0 instanceof ULong)) return -1;
                long ul = ((ULong)p0).unbox_impl();
                // Same rule as lastIndexOf, but returns the first match.
                return ArraysKt.indexOf(this.values, ul);
            }
        }
        return null;
    }

    @Override
    public final boolean contains(Object element) {
        return (Boolean)this.dispatchCore(179720, element);
    }

    @Override
    public Object get(int index) {
        return this.dispatchCore(394618, index);
    }

    @Override
    public int getSize() {
        return (Integer)this.dispatchCore(361635);
    }

    @Override
    public final int indexOf(Object element) {
        return (Integer)this.dispatchCore(359574, element);
    }

    @Override
    public boolean isEmpty() {
        return (Boolean)this.dispatchCore(224561);
    }

    @Override
    public final int lastIndexOf(Object element) {
        return (Integer)this.dispatchCore(300181, element);
    }

    public Object dispatch(int opcode, Object ... params) {
        return this.dispatchCore(opcode, params);
    }
}
