/*
 * Runs one call that passes true to e on the object s.b returns for the stored context, and only
 * when the dispatch method accepts the selector it is given.
 */
package com.google.android.play.core.splitcompat;

import android.content.Context;

import com.google.android.play.core.splitinstall.s;

import app.flow.SeedState;

public final class m implements Runnable {
    public final Context a;

    public m(Context context) {
        this.a = context;
    }

    // Only a selector that reduces to 3272 does any work.
    private Object 义π(int i, Object... objArr) {
        if (i % (0x3a11b7a ^ SeedState.getSeed()) != 3272) {
            return null;
        }
        s.b(this.a).e(true);
        return null;
    }

    @Override
    public final void run() {
        // The selector is fixed, but whether it reduces to 3272 depends on the runtime seed, so
        // run may do nothing.
        义π(237738, new Object[0]);
    }

    public Object νǗ(int i, Object... objArr) {
        return 义π(i, objArr);
    }
}
