/*
 * Exposes a volatile, reassignable shared zal, initially a zan instance.
 */
package com.google.android.gms.internal.base;

public abstract class zao {
    public static final zal zaa = new zan(null);
    public static volatile zal zab = zaa;

    public static zal zaa() {
        return zab;
    }
}
