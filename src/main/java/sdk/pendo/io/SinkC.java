/*
 * Stateless Sink that sends each accepted value through dispatch, whose case 503 casts it to
 * Boolean and passes it to PendoCore.onInitSubjectValue; other remainders do nothing.
 */
package sdk.pendo.io;

import app.flow.ConstantsA;

import sdk.pendo.io.functional.Sink;

public final class SinkC implements Sink {
    private Object dispatch(int msg, Object... args) {
        switch (msg % (0x3a11b7a ^ ConstantsA.getSeed())) {
            case 503:
                PendoCore.onInitSubjectValue((Boolean) args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override // sdk.pendo.io.functional.Sink
    public final void accept(Object obj) {
        dispatch(175359, obj);
    }

    @Override
    public Object invokeByCode(int msg, Object... args) {
        return this.dispatch(msg, args);
    }
}
