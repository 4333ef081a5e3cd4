package com.google.android.gms.internal.gcm;

/** Adds a close failure to the failure that it followed. */
public final class zzq {
    public static final zzr zzdr = new zzu();

    public static void zzd(Throwable failure, Throwable suppressed) {
        zzdr.zzd(failure, suppressed);
    }
}
