/*
 * Maps each SharingCommand ordinal to a case number, START 1, STOP 2, STOP_AND_RESET_REPLAY_CACHE
 * 3, so int switches can branch on the enum.
 */
package app.flow;

import kotlinx.coroutines.flow.SharingCommand;

public abstract class SharingCommandSwitchMap {
    public static final int[] $SwitchMap$kotlinx$coroutines$flow$SharingCommand;

    static {
        // Sized from values() so every ordinal is a valid index; any constant not assigned here
        // reads 0.
        int[] is = new int[SharingCommand.values().length];
        is[SharingCommand.START.ordinal()] = 1;
        is[SharingCommand.STOP.ordinal()] = 2;
        is[SharingCommand.STOP_AND_RESET_REPLAY_CACHE.ordinal()] = 3;
        $SwitchMap$kotlinx$coroutines$flow$SharingCommand = is;
    }
}
