/*
 * Holds one shared zzai instance: zzy returns it through dispatchInstance, whose case 4 creates a
 * zzac on first use under the class lock. Subclasses supply zzd and dispatch.
 */
package com.google.android.gms.iid;

import app.flow.SeedState;

public abstract class zzai {
    public static zzai zzdd;

    public static zzai zzy() {
        return (zzai) dispatchInstance(369586);
    }

    public static Object dispatchInstance(int method, Object... args) {
        Object obj;
        switch (method % (0x3A11B7A ^ SeedState.getSeed())) {
            case 4:
                // Lazily creates the shared instance.
                synchronized (zzai.class) {
                    // Checking inside the lock keeps two racing first calls from each creating a
                    // zzac.
                    if (zzdd == null) {
                        zzdd = new zzac();
                    }
                    obj = zzdd;
                }
                return obj;
            default:
                return null;
        }
    }

    public abstract zzaj zzd(String senderId, boolean compat);

    public abstract Object dispatch(int controlFlowKey, Object... args);
}
