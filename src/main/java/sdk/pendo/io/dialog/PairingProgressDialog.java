/*
 * A retained, cancelable DialogFragment that shows a full-screen dialog with an indeterminate
 * progress bar over a translucent white background. onAttach, onCreateDialog and onDestroyView
 * each call one dispatch method. That method picks a branch by the id modulo (0x3a11b7a XOR
 * SeedState's seed).
 */
package sdk.pendo.io.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

import app.flow.SeedState;

import sdk.pendo.io.R;

public class PairingProgressDialog extends DialogFragment {

    /**
     * Branches 2, 3 and 4 cover attach, dialog creation and view destruction. Only branch 3
     * returns a Dialog, and every other path returns null.
     */
    private Object dispatchLifecycle(int i, Object... objArr) {
        Dialog dialog = null;
        switch (i % (0x3a11b7a ^ SeedState.getSeed())) {
            case 2:
                super.onAttach((Activity) objArr[0]);
                break;
            case 3:
                Bundle bundle = (Bundle) objArr[0];
                setRetainInstance(true);
                setCancelable(true);
                dialog = new Dialog(getActivity());
                // Feature 1 is FEATURE_NO_TITLE, and it is requested before the content view is
                // set.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.pnd_activity_pairing_mode);
                ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.progress_bar);
                // The layout must contain a ProgressBar with id progress_bar, or the call here
                // throws.
                progressBar.setIndeterminate(true);
                progressBar.setIndeterminateDrawable(progressBar.getIndeterminateDrawable());
                Window window = dialog.getWindow();
                // -1 is MATCH_PARENT for both sizes, so the dialog covers the screen.
                window.setLayout(-1, -1);
                // -855638017 is 0xCCFFFFFF as an ARGB int. That is white at alpha 0xCC, about 80%
                // opaque.
                window.setBackgroundDrawable(new ColorDrawable(-855638017));
                break;
            case 4:
                // On a retained dialog, the dismiss message is cleared before the view is
                // destroyed, so the teardown does not report a dismissal.
                if (getDialog() != null && getRetainInstance()) {
                    getDialog().setDismissMessage(null);
                }
                super.onDestroyView();
                break;
        }
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        dispatchLifecycle(242416, activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return (Dialog) dispatchLifecycle(266261, bundle);
    }

    @Override
    public void onDestroyView() {
        dispatchLifecycle(373560, new Object[0]);
    }

    public Object invoke(int i, Object... objArr) {
        return dispatchLifecycle(i, objArr);
    }
}
