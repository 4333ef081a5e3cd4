/*
 * Answers test by passing the object through dispatch with a fixed code. The static
 * PendoGlobalCommandHandler method's Boolean result is returned only when that code leaves
 * remainder 3679 under the seeded divisor.
 */
package sdk.pendo.io.actions.handlers;

import app.flow.SeedState;

import sdk.pendo.io.functional.Checker;

public final class PendoGlobalCommandHandlerTrueChecker implements Checker {
    // Routes a call code to its action; the divisor depends on the runtime seed.
    private Object dispatch(int i, Object... objArr) {
        switch (i % (0x3a11b7a ^ SeedState.getSeed())) {
            // This is the only branch that returns a value. Every other remainder yields null.
            case 3679:
                return PendoGlobalCommandHandler.$r8$lambda$g_VxyImvunXr7gcrG3IwmYF0kj4((Boolean) objArr[0]);
            default:
                return null;
        }
    }

    @Override
    public final boolean test(Object obj) {
        // If dispatch takes the default branch, or the handler returns null, unboxing the result
        // to boolean throws NullPointerException.
        return (Boolean) dispatch(289807, obj);
    }

    @Override
    public Object invokeByCode(int i, Object... objArr) {
        return dispatch(i, objArr);
    }
}
