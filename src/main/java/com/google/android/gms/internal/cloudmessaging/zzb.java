package com.google.android.gms.internal.cloudmessaging;

/** Cloud messaging's executor factory. */
public interface zzb {
}
