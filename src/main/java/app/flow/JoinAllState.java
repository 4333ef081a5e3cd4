/*
 * Counter for a join over several child jobs. It starts at the number of children and is meant to
 * be changed atomically through the shared field updater.
 */
package app.flow;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import org.jetbrains.annotations.NotNull;

public final class JoinAllState {
    public static final AtomicIntegerFieldUpdater notCompletedCountUpdater;
    public final ChildJob[] children;
    @NotNull
    public volatile int notCompletedCount;

    static {
        Class<JoinAllState> c = JoinAllState.class;
        int seed = ConstantJuggler.provide();
        int seed1 = ConstantJuggler.provide();
        // Field name for the updater is decoded at runtime
        notCompletedCountUpdater = AtomicIntegerFieldUpdater.newUpdater(c,
                NameDecoder.decode("", (short) (~30419 & seed | ~seed & 0x76d3),
                (short) (~27909 & seed1 | ~seed1 & 0x6d05)));
    }

    public JoinAllState(ChildJob[] children) {
        // The array reference is stored directly, so later writes to that array are seen through
        // children.
        this.children = children;
        notCompletedCount = children.length;
    }
}
