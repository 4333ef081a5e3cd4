/*
 * Maps each BufferOverflow ordinal to a case number, SUSPEND 1, DROP_LATEST 2, DROP_OLDEST 3, so
 * int switches can branch on the enum.
 */
package app.flow;

import kotlinx.coroutines.channels.BufferOverflow;

public abstract class BufferOverflowSwitchMap {
    public static final int[] $SwitchMap$kotlinx$coroutines$channels$BufferOverflow;

    static {
        // Sized from values() so every ordinal is a valid index; any constant not assigned here
        // reads 0.
        int[] is = new int[BufferOverflow.values().length];
        is[BufferOverflow.SUSPEND.ordinal()] = 1;
        is[BufferOverflow.DROP_LATEST.ordinal()] = 2;
        is[BufferOverflow.DROP_OLDEST.ordinal()] = 3;
        $SwitchMap$kotlinx$coroutines$channels$BufferOverflow = is;
    }
}
