/*
 * Contract for recording a suppressed throwable against another; zzds is an empty array.
 */
package com.google.android.gms.internal.gcm;

public abstract class zzr {
    public static final Throwable[] zzds = new Throwable[0];

    public abstract void zzd(Throwable t, Throwable suppressed);
}
