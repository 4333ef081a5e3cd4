/*
 * Runnable whose run sends code 11220 through dispatch; case 3272 constructs a PendoCore and keeps
 * no reference, so any effect comes from the constructor itself.
 */
package sdk.pendo.io;

import app.flow.ConstantsA;

public final class CoreStarter implements Runnable {
    private Object dispatch(int msg, Object... args) {
        switch (msg % (0x3a11b7a ^ ConstantsA.getSeed())) {
            case 3272:
                new PendoCore();
                return null;
            default:
                return null;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        dispatch(11220);
    }

    public Object invokeByCode(int msg, Object... args) {
        return this.dispatch(msg, args);
    }
}
