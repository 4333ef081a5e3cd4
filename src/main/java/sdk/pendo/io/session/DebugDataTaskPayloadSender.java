/*
 * Sink that carries one DebugDataTask and passes each session id it receives back into that task's
 * lambdaSendPayload, after a seed-dependent remainder check.
 */
package sdk.pendo.io.session;

import app.flow.SeedState;

import sdk.pendo.io.functional.Sink;

public final class DebugDataTaskPayloadSender implements Sink {
    public final DebugDataTask f$0;

    public DebugDataTaskPayloadSender(DebugDataTask debugDataTask) {
        this.f$0 = debugDataTask;
    }

    private Object dispatchAccept(int methodId, Object... args) {
        switch (methodId % (0x3a11b7a ^ SeedState.getSeed())) {
            case 503:
                // Only remainder 503 forwards; args[0] must be a String, and the task then checks
                // its own code again before sending.
                DebugDataTask.lambdaSendPayload(this.f$0, (String) args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void accept(Object obj) {
        dispatchAccept(91905, obj);
    }

    @Override
    public Object invokeByCode(int methodId, Object... args) {
        return dispatchAccept(methodId, args);
    }
}
