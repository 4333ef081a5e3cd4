/*
 * Maps each LazyThreadSafetyMode ordinal to a case number from 1 to 3 for switch statements.
 */
package app.flow;

import kotlin.LazyThreadSafetyMode;

public abstract class LazyThreadSafetyModeMap {
    public static final int[] $SwitchMap$kotlin$LazyThreadSafetyMode;

    static {
        int[] ordinals = new int[LazyThreadSafetyMode.values().length];
        // Each entry sits in its own try, so a mode missing at runtime leaves its slot 0 instead
        // of failing initialization.
        try {
            ordinals[LazyThreadSafetyMode.SYNCHRONIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[LazyThreadSafetyMode.PUBLICATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[LazyThreadSafetyMode.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$kotlin$LazyThreadSafetyMode = ordinals;
    }
}
