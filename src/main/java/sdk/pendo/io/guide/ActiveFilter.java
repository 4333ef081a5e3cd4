/*
 * Serves as an RxJava Predicate over Boolean values. test, isActive and νǗ all forward a fixed
 * code to one private dispatch, which picks its branch from that code modulo a value built from
 * SeedState.getSeed().
 */
package sdk.pendo.io.guide;

import app.flow.SeedState;

public class ActiveFilter implements io.reactivex.rxjava3.functions.Predicate, app.flow.DispatchBase {
    private Object dispatch(int code, Object... args) {
        Object result;
        switch (code % (0x3a11b7a ^ SeedState.getSeed())) {
            case 1:
                // This branch returns the given Boolean unchanged, so the predicate's answer is
                // the item's own value.
                boolean active = (Boolean) args[0];
                return active;
            case 3679:
                result = isActive((Boolean) args[0]);
                break;
            default:
                result = null;
                break;
        }
        return result;
    }

    public boolean isActive(Boolean active) { return (Boolean) dispatch(174857, active); }

    @Override
    public boolean test(Object value) { return (Boolean) dispatch(75211, value); }

    @Override
    public Object νǗ(int code, Object... args) { return dispatch(code, args); }
}
