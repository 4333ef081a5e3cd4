/*
 * Sink that forwards each Boolean it accepts to the bound SyncCheckTask's onSendingStateChanged,
 * provided the fixed code in accept leaves remainder 503 under the current seed.
 */
package sdk.pendo.io.session;

import app.flow.SeedState;

import sdk.pendo.io.functional.Sink;

public final class SyncCheckTaskSendingStateHandler implements Sink {
    public final SyncCheckTask f$0;

    public SyncCheckTaskSendingStateHandler(SyncCheckTask syncCheckTask) {
        this.f$0 = syncCheckTask;
    }

    private Object dispatchAccept(int methodId, Object... args) {
        switch (methodId % (0x3a11b7a ^ SeedState.getSeed())) {
            case 503:
                // args[0] must be a Boolean or null; other types fail the cast with
                // ClassCastException.
                this.f$0.onSendingStateChanged((Boolean) args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void accept(Object obj) {
        dispatchAccept(83957, obj);
    }

    @Override
    public Object invokeByCode(int methodId, Object... args) {
        return dispatchAccept(methodId, args);
    }
}
