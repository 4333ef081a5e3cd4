package com.google.android.gms.internal.cloudmessaging;

public final class zzd implements zzb {
    public zzd(Object unused) {
    }
}
