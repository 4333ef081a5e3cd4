/*
 * Extends p so that its a method feeds an l into BootstrapManager.withRetry and returns the result
 * cast to o, selected by the seed-derived remainder.
 */
package sdk.pendo.io.session;

import app.flow.SeedState;

import sdk.pendo.io.l5.l;
import sdk.pendo.io.l5.o;
import sdk.pendo.io.l5.p;

public final class BootstrapManagerRetryTransformer extends p {
    private Object dispatchTransform(int methodId, Object... args) {
        switch (methodId % (0x3a11b7a ^ SeedState.getSeed())) {
            case 325:
                // Only remainder 325 applies withRetry; otherwise null is returned and cast to o.
                return BootstrapManager.withRetry((l) args[0]);
            default:
                return null;
        }
    }

    @Override
    public final o a(l observable) {
        return (o) dispatchTransform(354011, observable);
    }

    public Object invokeByCode(int methodId, Object... args) {
        return dispatchTransform(methodId, args);
    }
}
