/*
 * Drives the capture-result dialogs shown during pairing. Each public entry point passes an
 * integer code, plus optional arguments, to dispatch. dispatch reduces the code by a
 * seed-dependent modulus and switches on the remainder. Its branches show a success layout inside
 * the existing progress dialog, show a failure dialog fragment on the top activity, or clear the
 * floating button's dialog fragment. Two branches only call back into the public methods, one
 * posts the success step to the UI thread, and dispatch always returns null.
 */
package sdk.pendo.io.capture2;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import app.flow.ArgChecker;
import app.flow.SeedSourceFive;
import app.flow.SeedState;

import sdk.pendo.io.R;
import sdk.pendo.io.dialog.CaptureFailDialog;
import sdk.pendo.io.dialog.PairingProgressDialog;
import sdk.pendo.io.lifecycle.ActivityLifecycleTracker2;
import sdk.pendo.io.views.listener.FloatingListenerButton;

public class CaptureDialogController {

    public static void showProgress() {
        dispatch(210628);
    }

    public static void showCaptureSuccess(PairingProgressDialog progressDialog) {
        dispatch(302029, progressDialog);
    }

    public static void showCaptureFailure() {
             dispatch(254339);
    }

    public static void dismissOnClick(View parentView) {
        dispatch(274210, parentView);
    }

    /**
     * The divisor is a fixed constant XORed with a seed, so which case a given code reaches
     * depends on that seed, and a remainder matching no case does nothing. Callers must pass
     * whatever argument the reached case casts, because args[0] is read without a length check.
     */
    public static Object dispatch(int what, Object... args) {
        int seed = SeedState.getSeed();
        int key = what % (0x3a11b7a ^ seed);
        switch (key) {
            case 5:
                PairingProgressDialog progressDialog = (PairingProgressDialog)args[0];
                // The success layout replaces the progress dialog's content only while that dialog
                // is still showing; otherwise the case does nothing.
                if (progressDialog != null && progressDialog.getDialog() != null && progressDialog.getDialog().isShowing()) {
                    Dialog dialog = progressDialog.getDialog();
                    dialog.setContentView(R.layout.pnd_capture_successful);
                    // new Handler() binds to the calling thread's looper, so this case must run on
                    // a thread that has one, such as the UI thread reached through runOnUiThread.
                    // After 5000 ms the dialog fragment is cleared even if the user never taps.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FloatingListenerButton.clearDialogFragment();
                        }
                    }, 5000);

                    ImageView closeButton = (ImageView) dialog.findViewById(R.id.imageViewSuccess);
                    // The tap target is the success image's parent, so a tap anywhere in that
                    // container dismisses the dialog, routed back through dismissOnClick.
                    View parentView = (View) closeButton.getParent();
                    parentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CaptureDialogController.dismissOnClick(v);
                        }
                    });

                    dialog.show();
                }
                break;
            case 4: {
                View parentView = (View) args[0];
                FloatingListenerButton.clearDialogFragment();
                break;
            }
            case 6:
                Activity activity = ActivityLifecycleTracker2.getInstance().getTopActivity();
                // With no top activity there is nothing to show the dialog on, so the fragment is
                // cleared and dispatch stops.
                if (activity == null) {
                    FloatingListenerButton.clearDialogFragment();
                    return null;
                }

                // The progress dialog is read here on the caller's thread and captured by the
                // runnable, which hands it to showCaptureSuccess on the UI thread.
                final PairingProgressDialog progress = FloatingListenerButton.getProgressDialog();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CaptureDialogController.showCaptureSuccess(progress);
                    }
                });
                break;
            case 3:
                // Clearing happens before the top-activity check, so it runs even when no failure
                // dialog can be shown.
                FloatingListenerButton.clearDialogFragment();

                DialogFragment newFragment = CaptureFailDialog.newInstance(R.layout.pnd_capture_fail, R.id.imageViewFail);
                DialogFragment result = newFragment;

                Activity topActivity = ActivityLifecycleTracker2.getInstance().getTopActivity();
                if (topActivity == null) {
                    return null;
                }
                FragmentManager fragmentManager = topActivity.getFragmentManager();
                int seedFive = SeedSourceFive.getValue();
                // The fragment tag comes from a checker given two 16-bit values built from seed
                // reads. The first expression keeps the bits set in exactly one of the seed and
                // the mask, which is an XOR written with OR and AND.
                result.show(fragmentManager, ArgChecker.check("", (short) ((seedFive | 0x68d2) & (~seedFive | ~26834)), (short) (SeedSourceFive.getValue() ^ 0x7219)));
                break;
            case 1:
                dismissOnClick((View) args[0]);
                break;
            case 2:
                showCaptureSuccess((PairingProgressDialog) args[0]);
                break;
        }

        return null;
    }
}
