package com.google.android.gms.iid;

import android.util.Base64;

import java.security.KeyPair;

/** An instance-id key pair with the time it was created. */
public final class zzo {
    public final KeyPair zzbx;
    public final long zzby;

    public zzo(KeyPair keyPair, long creationTime) {
        this.zzbx = keyPair;
        this.zzby = creationTime;
    }

    public static String zzd(zzo keys) {
        return Base64.encodeToString(keys.zzbx.getPublic().getEncoded(), 11);
    }

    public static String zze(zzo keys) {
        return Base64.encodeToString(keys.zzbx.getPrivate().getEncoded(), 11);
    }

    public static long zzf(zzo keys) {
        return keys.zzby;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof zzo)) {
            return false;
        }
        zzo keys = (zzo) other;
        return zzby == keys.zzby && zzd(this).equals(zzd(keys)) && zze(this).equals(zze(keys));
    }

    @Override
    public int hashCode() {
        return zzd(this).hashCode() * 31 + Long.hashCode(zzby);
    }
}
