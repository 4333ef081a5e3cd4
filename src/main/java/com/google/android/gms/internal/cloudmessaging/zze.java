/*
 * Exposes a volatile, reassignable shared zzb, initially a zzd instance; zza() reads it.
 */
package com.google.android.gms.internal.cloudmessaging;

public abstract class zze {
    public static final zzb zza = new zzd(null);
    public static volatile zzb zzb = zza;

    public static zzb zza() {
        return zzb;
    }
}
