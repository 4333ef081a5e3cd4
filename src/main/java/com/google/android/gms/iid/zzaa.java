/*
 * Exception that carries an integer error code with its message; getErrorCode fetches the code
 * through dispatchErrorCode rather than reading the field.
 */
package com.google.android.gms.iid;

import app.flow.SeedState;

public final class zzaa extends Exception {
    public final int errorCode;

    public zzaa(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }

    private Object dispatchErrorCode(int method, Object... args) {
        switch (method % (0x3A11B7A ^ SeedState.getSeed())) {
            case 1:
                return errorCode;
            default:
                return null;
        }
    }

    public final int getErrorCode() {
        // Unboxing throws NullPointerException when the key lands on the default case, which
        // returns null.
        return (Integer) dispatchErrorCode(7949);
    }

    public Object dispatch(int controlFlowKey, Object... args) {
        return this.dispatchErrorCode(controlFlowKey, args);
    }
}
