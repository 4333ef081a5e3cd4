/*
 * Adapter to splitinstall.n whose a() returns the set from SplitCompat.c for the wrapped
 * SplitCompat. That set is returned only when the dispatcher constant leaves remainder 283 under
 * the seed-mixed divisor; otherwise a() returns null.
 */
package com.google.android.play.core.splitcompat;

import java.util.Set;

import app.flow.SeedState;

public final class l implements com.google.android.play.core.splitinstall.n {

    /**
     * The SplitCompat instance passed to SplitCompat.c on every call to a().
     */
    public final SplitCompat a;

    public l(
        SplitCompat splitCompat
    )
    {
    this.a = splitCompat;
    }

    @Override
    public final Set a()
    {
        return (Set) invokeInstance(226801);
    }

    private Object invokeInstance(
        int seedValue,
        Object... args
    )
    {
        switch (seedValue % (0x3a11b7a ^ SeedState.getSeed()))
        {
        case 283:
            // The set is returned as SplitCompat.c gives it; this adapter does not copy it.
            return SplitCompat.c(a);
        }
        return null;
    }

    @Override
    public Object dispatch(
        int seedValue,
        Object... args
    )
    {
        return invokeInstance(seedValue, args);
    }
}
