/*
 * Wraps PendoCore.filterInitSubject as a Checker: test sends its argument through dispatch, and
 * the Boolean that case 3679 returns is unboxed.
 */
package sdk.pendo.io;

import app.flow.ConstantsA;

import sdk.pendo.io.functional.Checker;

public final class CheckerE implements Checker {
    private Object dispatch(int msg, Object... args) {
        switch (msg % (0x3a11b7a ^ ConstantsA.getSeed())) {
            case 3679:
                return PendoCore.filterInitSubject((Boolean) args[0]);
            default:
                return null;
        }
    }

    @Override // sdk.pendo.io.functional.Checker
    public final boolean test(Object obj) {
        // If the code does not land on case 3679, dispatch returns null and booleanValue throws
        // NullPointerException.
        return ((Boolean) dispatch(293781, obj)).booleanValue();
    }

    @Override
    public Object invokeByCode(int msg, Object... args) {
        return this.dispatch(msg, args);
    }
}
