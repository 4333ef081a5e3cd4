/*
 * Handler bound to a given looper, optionally with a callback; dispatchMessage is final and just
 * defers to Handler, and dispatch returns null for every key.
 */
package com.google.android.gms.internal.gcm;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class zzj extends Handler {
    public zzj(Looper looper) {
        super(looper);
    }

    public zzj(Looper looper, Callback callback) {
        super(looper, callback);
    }

    @Override
    public final void dispatchMessage(Message message) {
        super.dispatchMessage(message);
    }

    public Object dispatch(int controlFlowKey, Object... args) {
        return null;
    }
}
