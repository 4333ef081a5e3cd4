package com.google.android.gms.iid;

/** Stored instance-id keys that can't be read. */
public final class zzp extends Exception {
    public zzp(Exception cause) {
        super(cause);
    }
}
