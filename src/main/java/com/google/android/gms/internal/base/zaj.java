/*
 * ImageView subclass whose onDraw and onMeasure pass their arguments to dispatch by fixed codes
 * and do not call the ImageView versions.
 */
package com.google.android.gms.internal.base;

import android.graphics.Canvas;
import android.widget.ImageView;

import app.flow.SeedState;

public final class zaj extends ImageView
{
    // Routes each call to its case by the code's remainder.
    private Object dispatch(final int n, final Object... array) {
        switch (n % (0x3A11B7A ^ SeedState.getSeed())) {
            default:
                return null;
            case 1:
                final Canvas canvas = (Canvas)array[0];
                throw null;
            case 2:
                final int intValue = (int)array[0];
                final int intValue2 = (int)array[1];
                throw null;
        }
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        this.dispatch(71533, new Object[] { canvas });
    }

    @Override
    public final void onMeasure(final int n, final int n2) {
        this.dispatch(79482, new Object[] { n, n2 });
    }

    public Object invoke(final int n, final Object... array) {
        return this.dispatch(n, array);
    }

    /**
     * Protected, so only subclasses and classes in this package can create it; the superclass
     * receives a null context.
     */
    protected zaj() {
        super(null);
    }
}
