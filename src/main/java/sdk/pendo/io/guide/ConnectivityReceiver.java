/*
 * Receives the broadcasts matched by the filter that ConnectivityMonitor registers. When the
 * monitor reports a connection, it emits true on the monitor's shared subject. Nothing here ever
 * emits false.
 */
package sdk.pendo.io.guide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.flow.SeedState;

public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        dispatch2(
                262286,
                context,
                intent
        );
    }

    public Object invokeByCode(int code, Object... args) {
        return dispatch2(code, args);
    }

    /**
     * Case 2 ignores the intent's contents and re-checks connectivity itself, so each broadcast
     * triggers a fresh isConnected query. Other remainders do nothing.
     */
    private Object dispatch2(int _id, Object... _args) {
        switch (_id % (0x3a11b7a ^ SeedState.getSeed())) {
            case 2: {
                Context context = (Context) _args[0];
                Intent intent = (Intent) _args[1];
                if (ConnectivityMonitor.isConnected() && ConnectivityMonitor.getConnectivitySubject() != null) {
                    ConnectivityMonitor.getConnectivitySubject().onNext(true);
                }
                return null;
            }
            default:
                return null;
        }

    }

}
