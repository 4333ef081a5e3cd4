/*
 * Handles clicks on the test-mode dialog's disconnect button. It clears the debug session key,
 * shuts the socket connection manager down and then prepares its config again. It then shows a
 * short toast from a string resource and dismisses the dialog.
 */
package sdk.pendo.io.dialog;

import android.view.View;
import android.widget.Toast;

import app.flow.SeedState;

import sdk.pendo.io.capture2.DebugModeManager;
import sdk.pendo.io.R;
import sdk.pendo.io.socket.SocketConnectionManager;

public class DisconnectClickListener implements View.OnClickListener {
    /**
     * The dialog that supplies the activity and resources for the toast, and that is dismissed at
     * the end.
     */
    public final TestModeDialog fragment;

    public DisconnectClickListener(TestModeDialog testModeDialog) {
        this.fragment = testModeDialog;
    }

    @Override
    public void onClick(View view) {
        dispatch(6354, view);
    }

    /**
     * The disconnect runs only for an id whose remainder is 2380. Any other id does nothing and
     * returns null.
     */
    private Object dispatch(int i, Object... objArr) {
        switch (i % (0x3a11b7a ^ SeedState.getSeed())) {
            case 2380:
                View view = (View) objArr[0];
                DebugModeManager.clearSessionKey();
                SocketConnectionManager socketConnectionManager = SocketConnectionManager.INSTANCE;
                // Shutdown happens before prepareConfig on the same singleton instance.
                socketConnectionManager.shutdown();
                socketConnectionManager.prepareConfig();
                Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.pnd_disconnected_permanently), Toast.LENGTH_SHORT).show();
                this.fragment.dismiss();
                return null;
            default:
                return null;
        }
    }

    public Object invoke(int i, Object... objArr) {
        return dispatch(i, objArr);
    }
}
