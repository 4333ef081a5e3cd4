/*
 * Reacts to a Boolean signal for a BootstrapManager by either switching on debug state or marking
 * the session as not started, then disposing the manager's subscription. accept and handleResult
 * both enter dispatchEvent with fixed codes: remainder 503 forwards to handleResult, whose own
 * code must leave remainder 1 for the work to run. The branch taken depends on whether
 * DebugModeManager holds a session key.
 */
package sdk.pendo.io.session;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantSource;
import app.flow.SeedState;

import sdk.pendo.io.capture2.DebugModeManager;
import sdk.pendo.io.functional.Sink;
import sdk.pendo.io.logging.PendoLogger;

public class ResultConsumer implements Sink {
    public final BootstrapManager manager;

    private Object dispatchEvent(int methodId, Object... args) {
        switch (methodId % (0x3a11b7a ^ SeedState.getSeed())) {
            case 1: {
                Boolean bool = (Boolean) args[0];
                // A present session key leads to a debug log and setDebugState(true, true);
                // without one, the manager's session is marked not started.
                if (DebugModeManager.getSessionKey() != null) {
                    Object[] noArgs = new Object[0];
                    int seed = ConstantSource.getValue();
                    short offset = (short) ((seed | 0xffffeb3b) & (~seed | ~-5317));
                    int seed2 = ConstantSource.getValue();
                    short shift = (short) ((seed2 | 0xffffbdfa) & (~seed2 | ~-16902));
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    // decodes the log message character by character
                    while (reader.hasNext()) {
                        int next = reader.next();
                        CharCodec charClass = CharCodec.of(next);
                        chars[index] = charClass.fromCode(charClass.toCode(next) - ((offset & index) + (offset | index)) - shift);
                        // (index & 1) + (index | 1) equals index + 1, e.g. 2 gives 0 + 3 = 3.
                        index = (index & 1) + (index | 1);
                    }
                    PendoLogger.d(new String(chars, 0, index), noArgs);
                    DebugModeManager.setDebugState(true, true);
                } else {
                    this.manager.setSessionStarted(false);
                }
                // Runs on both branches, so the subscription is released once either outcome is
                // handled.
                BootstrapManager.subscriptionOf(this.manager).dispose();
                return null;
            }
            case 503:
                handleResult((Boolean) args[0]);
                return null;
            default:
                return null;
        }
    }

    public ResultConsumer(BootstrapManager manager) {
        this.manager = manager;
    }

    public void handleResult(Boolean authenticated) {
        dispatchEvent(389453, authenticated);
    }

    @Override
    public Object invokeByCode(int methodId, Object... args) {
        return dispatchEvent(methodId, args);
    }

    @Override
    public void accept(Object obj) {
        dispatchEvent(199203, obj);
    }
}
