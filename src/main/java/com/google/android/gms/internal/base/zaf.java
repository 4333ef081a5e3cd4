/*
 * Drawable constant state whose getChangingConfigurations and newDrawable each pass a fixed code
 * to dispatch. One case reports 0 and another returns what zag.zaa() yields. The zae given to the
 * constructor is not kept.
 */
package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import app.flow.SeedState;

public final class zaf extends Drawable.ConstantState
{
    public zaf(final zae parent) {
    }

    // Routes each call to its case by the code's remainder.
    private Object dispatch(final int n, final Object... array) {
        switch (n % (0x3A11B7A ^ SeedState.getSeed())) {
            default:
                return null;
            case 3:
                return zag.zaa();
            case 2:
                return 0;
        }
    }

    @Override
    public final int getChangingConfigurations() {
        return (int)this.dispatch(298052, new Object[0]);
    }
    
    @Override
    public final Drawable newDrawable() {
        return (Drawable)this.dispatch(377533, new Object[0]);
    }

    /**
     * Lets callers pass any code and arguments straight to dispatch.
     */
    public Object invoke(final int n, final Object... array) {
        return this.dispatch(n, array);
    }
}
