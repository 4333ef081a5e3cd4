/*
 * Routes an RxJava predicate test, a Boolean check and a code-based call through one private
 * switch. The switch picks its case from the id modulo a value mixed with the shared seed.
 */
package sdk.pendo.io.guide;

import app.flow.SeedState;

import sdk.pendo.io.functional.Checker;

public class ConnectedPredicate implements Checker, io.reactivex.rxjava3.functions.Predicate {

    @Override
    public boolean test(final Object e) {
        return (Boolean) dispatch2(309677, e);
    }

    public boolean isTrue(final Boolean e) {
        return (Boolean) dispatch2(91403, e);
    }

    @Override
    public Object invokeByCode(int code, Object... args) {
        return dispatch2(code, args);
    }

    /**
     * Case 1 unboxes the first argument, so a null Boolean throws NullPointerException. Case 3679
     * re-enters isTrue, and any other remainder returns null.
     */
    private Object dispatch2(int _id, Object... _args) {
        switch (_id % (0x3a11b7a ^ SeedState.getSeed())) {
            case 1: {
                return ((Boolean) _args[0]).booleanValue();
            }
            case 3679: {
                return isTrue((Boolean) _args[0]);
            }
            default:
                return null;
        }
    }

}
