/*
 * Receives messages on a given Looper and forwards each handled Message to the zzaf callback's
 * zze. handleMessage and dispatch both go through dispatchMessage2. Keys that do not match its
 * forwarding case fall through to zzj's dispatch after reduction.
 */
package com.google.android.gms.iid;

import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.gcm.zzj;

import app.flow.SeedState;

public final class zzag extends zzj {
    /**
     * The callback is set once in the constructor.
     */
    public final zzaf zzdc;

    public zzag(zzaf callback, Looper looper) {
        super(looper);
        this.zzdc = callback;
    }

    private Object dispatchMessage2(int method, Object... args) {
        int key = method % (0x3A11B7A ^ SeedState.getSeed());
        switch (key) {
            case 2:
                zzdc.zze((Message) args[0]);
                return null;
            default:
                return super.dispatch(key, args);
        }
    }

    @Override
    public final void handleMessage(Message message) {
        dispatchMessage2(115248, message);
    }

    @Override
    public Object dispatch(int controlFlowKey, Object... args) {
        return dispatchMessage2(controlFlowKey, args);
    }
}
