/*
 * Holds the current zzf factory, volatile and replaceable, defaulting to zzi.
 */
package com.google.android.gms.internal.gcm;

public abstract class zzg {
    public static final zzf zzdh = new zzi(null);
    public static volatile zzf zzdi = zzdh;

    public static zzf zzaa() {
        return zzdi;
    }
}
