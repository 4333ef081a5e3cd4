/*
 * Holds one value fixed at construction and returns it from get, routed through dispatchGet; the
 * two-argument constructor discards its zzad argument.
 */
package com.google.android.gms.iid;

import app.flow.SeedState;

public final class zzae implements zzaj {

    public final Object zzcs;

    public zzae(Object value) {
        this.zzcs = value;
    }

    public zzae(Object value, zzad unusedMarker) {
        this(value);
    }

    private Object dispatchGet(int method, Object... args) {
        Object obj;
        switch (method % (0x3A11B7A ^ SeedState.getSeed())) {
            case 1191:
                obj = zzcs;
                return obj;
            default:
                obj = null;
                return obj;
        }
    }

    @Override
    public final Object get() {
        // Returns null instead of the value when the key misses case 1191.
        return dispatchGet(331033);
    }

    @Override
    public Object dispatch(int controlFlowKey, Object... args) {
        return dispatchGet(controlFlowKey, args);
    }
}
