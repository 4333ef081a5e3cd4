/*
 * Exposes BootstrapManager.errorResponse as a Mapper from a Throwable to its result, dispatched by
 * the remainder against a seed-derived modulus.
 */
package sdk.pendo.io.session;

import app.flow.SeedState;

import sdk.pendo.io.functional.Mapper;

public final class BootstrapManagerErrorResponseMapper implements Mapper {
    private Object dispatchApply(int methodId, Object... args) {
        switch (methodId % (0x3a11b7a ^ SeedState.getSeed())) {
            case 588:
                // Reached only for remainder 588; the input must be a Throwable, and any other
                // remainder maps to null.
                return BootstrapManager.errorResponse((Throwable) args[0]);
            default:
                return null;
        }
    }

    @Override
    public final Object apply(Object obj) {
        return dispatchApply(330430, obj);
    }

    @Override
    public Object invokeByCode(int methodId, Object... args) {
        return dispatchApply(methodId, args);
    }
}
