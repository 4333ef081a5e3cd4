package com.google.android.gms.iid;

/**
 * Contract for a value holder: get yields the value, and dispatch takes keyed calls.
 */
public interface zzaj {
    Object get();

    Object dispatch(int controlFlowKey, Object... args);
}
