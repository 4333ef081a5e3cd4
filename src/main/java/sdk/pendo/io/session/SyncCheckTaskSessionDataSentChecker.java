/*
 * Wraps SyncCheckTask.isSessionDataSent as a Checker over a Boolean, using the same remainder
 * dispatch on 3679 as the other two checkers.
 */
package sdk.pendo.io.session;

import app.flow.SeedState;

import sdk.pendo.io.functional.Checker;

public final class SyncCheckTaskSessionDataSentChecker implements Checker {
    private Object dispatchTest(int methodId, Object... args) {
        switch (methodId % (0x3a11b7a ^ SeedState.getSeed())) {
            case 3679:
                return SyncCheckTask.isSessionDataSent((Boolean) args[0]);
            default:
                return null;
        }
    }

    @Override
    public final boolean test(Object obj) {
        // test unboxes the dispatcher's result, so an unmatched remainder, which yields null,
        // throws NullPointerException.
        return (Boolean) dispatchTest(250067, obj);
    }

    @Override
    public Object invokeByCode(int methodId, Object... args) {
        return dispatchTest(methodId, args);
    }
}
