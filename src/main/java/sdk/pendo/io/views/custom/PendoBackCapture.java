package sdk.pendo.io.views.custom;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import sdk.pendo.io.actions.PendoCommandDispatcher;
import sdk.pendo.io.logging.PendoLogger;

/**
 * An empty, focusable view that BackCaptureManager keeps in each root view, so that the back key
 * reaches the SDK when nothing else holds the focus: a back press is dispatched as the back-pressed
 * command, as the guide activity dispatches its own, and the key goes on to the app.
 */
public class PendoBackCapture extends View {

    public PendoBackCapture(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !event.isCanceled()) {
            sendBackButtonPressedAnalytic();
        }
        return super.onKeyUp(keyCode, event);
    }

    public void sendBackButtonPressedAnalytic() {
        try {
            PendoCommandDispatcher.getInstance().dispatchCommand(PendoCommandDispatcher.PredefinedCommands.BACK_PRESSED, false);
        } catch (Exception e) {
            PendoLogger.w(e);
        }
    }
}
