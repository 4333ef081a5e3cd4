/*
 * Adapts SyncCheckTask.allTrue into a TriFunction over three Booleans, routed through a dispatcher
 * whose modulus comes from SeedState's seed.
 */
package sdk.pendo.io.session;

import app.flow.SeedState;

import sdk.pendo.io.functional.TriFunction;

public final class SyncCheckTaskAllTrueCombiner implements TriFunction {
    private Object dispatchApply(int methodId, Object... args) {
        switch (methodId % (0x3a11b7a ^ SeedState.getSeed())) {
            case 248:
                // Remainder 248 casts all three inputs to Boolean; any other remainder returns
                // null instead of a combined value.
                return SyncCheckTask.allTrue((Boolean) args[0], (Boolean) args[1], (Boolean) args[2]);
            default:
                return null;
        }
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3) {
        return dispatchApply(234714, obj, obj2, obj3);
    }

    @Override
    public Object invokeByCode(int methodId, Object... args) {
        return dispatchApply(methodId, args);
    }
}
