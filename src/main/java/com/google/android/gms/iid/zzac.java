/*
 * Implements zzai so that zzd, when its key selects case 1, returns a zzae holding Boolean.TRUE
 * without using the sender id; keys matching no case yield null.
 */
package com.google.android.gms.iid;

import app.flow.SeedState;

public final class zzac extends zzai {

    private Object createResult(int method, Object... args) {
        Object obj;
        switch (method % (0x3A11B7A ^ SeedState.getSeed())) {
            case 1: {
                String senderId = (String) args[0];
                ((Boolean) args[1]).booleanValue();
                return new zzae(Boolean.TRUE, null);
            }
            default:
                obj = null;
                return obj;
        }
    }

    @Override
    public final zzaj zzd(String senderId, boolean compat) {
        return (zzaj) createResult(206649, senderId, compat);
    }

    @Override
    public Object dispatch(int controlFlowKey, Object... args) {
        return this.createResult(controlFlowKey, args);
    }
}
