/*
 * Parcel helpers that write a boolean as an int, write an optional Parcelable or binder interface,
 * and read an optional Parcelable back. Each public method passes a fixed code and its arguments
 * to dispatch, where the remainder by a seed-derived divisor picks the case. Optional Parcelables
 * carry a leading int flag, 0 for null and 1 for present, so writes and reads must pair in the
 * same order.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import app.flow.SeedState;

public abstract class zac
{
    /**
     * Loader of this class, set once in the static initializer.
     */
    public static final ClassLoader zaa;

    public static void zaa(final Parcel parcel, final boolean b) {
        dispatch(357662, new Object[] { parcel, b });
    }

    // Routes each call to its case by the code's remainder.
    public static Object dispatch(final int n, final Object... array) {
        switch (n % (0x3A11B7A ^ SeedState.getSeed())) {
            default:
                return null;
            case 5:
                final Parcel parcel = (Parcel)array[0];
                final IInterface interface1 = (IInterface)array[1];
                // A null interface is still written, as a null binder, so the reader finds a
                // binder slot either way.
                if (interface1 == null) {
                    parcel.writeStrongBinder((IBinder)null);
                    break;
                }
                parcel.writeStrongBinder(interface1.asBinder());
                break;
            case 3:
                final Parcel parcel2 = (Parcel)array[0];
                final Parcelable.Creator creator = (Parcelable.Creator)array[1];
                Parcelable parcelable;
                // Flag 0 means null was written, so the creator is not called and nothing more is
                // read.
                if (parcel2.readInt() == 0) {
                    parcelable = null;
                }
                else {
                    parcelable = (Parcelable)creator.createFromParcel(parcel2);
                }
                return parcelable;
            case 2:
                ((Parcel)array[0]).writeInt((boolean)array[1] ? 1 : 0);
                break;
            case 4:
                final Parcel parcel3 = (Parcel)array[0];
                final Parcelable parcelable2 = (Parcelable)array[1];
                // For null only the flag 0 is written; otherwise the flag 1 comes first, then the
                // object's own data, with 0 as the writeToParcel flags.
                if (parcelable2 == null) {
                    parcel3.writeInt(0);
                    break;
                }
                parcel3.writeInt(1);
                parcelable2.writeToParcel(parcel3, 0);
                break;
        }
        return null;
    }

    public static void zad(final Parcel parcel, final IInterface interface1) {
        dispatch(123199, new Object[] { parcel, interface1 });
    }
    
    public static void zac(final Parcel parcel, final Parcelable parcelable) {
        dispatch(266262, new Object[] { parcel, parcelable });
    }
    
    public static Parcelable zab(final Parcel parcel, final Parcelable.Creator creator) {
        return (Parcelable) dispatch(87431, new Object[] { parcel, creator });
    }
    
    static {
        zaa = zac.class.getClassLoader();
    }
}
