/*
 * Sink that reports completed initialization at most once. accept and handleResult each go through
 * dispatch: case 503 forwards a Boolean to handleResult, and case 1 acts only on TRUE, dismissing
 * visible guides and then calling onInitComplete on the stored callback.
 */
package sdk.pendo.io;

import app.flow.ConstantsA;

import sdk.pendo.io.functional.Sink;

public class InitCompleteCallback implements Sink {
    public PendoPhasesCallbackInterface callback;

    public InitCompleteCallback(PendoPhasesCallbackInterface pendoPhasesCallbackInterface) {
        this.callback = pendoPhasesCallbackInterface;
    }

    public void handleResult(Boolean flag) {
        dispatch(290103, flag);
    }

    private Object dispatch(int msg, Object... args) {
        switch (msg % (0x3a11b7a ^ ConstantsA.getSeed())) {
            case 1:
                Boolean flag = (Boolean) args[0];
                // A null or FALSE flag fails this equals check and does nothing.
                if (Boolean.TRUE.equals(flag)) {
                    PendoCore.dismissVisibleGuides();
                    if (callback != null) {
                        callback.onInitComplete();
                        // Clearing the callback means later TRUE results still dismiss guides but
                        // no longer notify anyone.
                        callback = null;
                    }
                }
                return null;
            case 503:
                handleResult((Boolean) args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override // sdk.pendo.io.functional.Sink
    public void accept(Object obj) {
        dispatch(131645, obj);
    }

    @Override
    public Object invokeByCode(int msg, Object... args) {
        return this.dispatch(msg, args);
    }
}
