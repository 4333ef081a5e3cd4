/*
 * Exposes BootstrapManager.fallbackErrorResponse as a Mapper over Throwables; apply sends a fixed
 * code into dispatchApply, whose result depends on the seed-derived modulus.
 */
package sdk.pendo.io.session;

import app.flow.SeedState;

import sdk.pendo.io.functional.Mapper;

public final class BootstrapManagerFallbackErrorResponseMapper implements Mapper {
    private Object dispatchApply(int methodId, Object... args) {
        switch (methodId % (0x3a11b7a ^ SeedState.getSeed())) {
            case 588:
                // Remainder 588 casts the input to Throwable and returns the fallback result;
                // every other remainder yields null.
                return BootstrapManager.fallbackErrorResponse((Throwable) args[0]);
            default:
                return null;
        }
    }

    @Override
    public final Object apply(Object obj) {
        return dispatchApply(370170, obj);
    }

    @Override
    public Object invokeByCode(int methodId, Object... args) {
        return dispatchApply(methodId, args);
    }
}
