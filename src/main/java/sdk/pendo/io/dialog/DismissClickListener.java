/*
 * Handles clicks that close a CaptureFailDialog by dismissing the Dialog it holds.
 */
package sdk.pendo.io.dialog;

import android.view.View;

import app.flow.SeedState;

public class DismissClickListener implements View.OnClickListener {
    public final CaptureFailDialog fragment;

    public DismissClickListener(CaptureFailDialog captureFailDialog) {
        this.fragment = captureFailDialog;
    }

    @Override
    public void onClick(View view) {
        dispatch(101730, view);
    }

    /**
     * Acts only when the id leaves remainder 2380. Otherwise it returns null.
     */
    private Object dispatch(int i, Object... objArr) {
        switch (i % (0x3a11b7a ^ SeedState.getSeed())) {
            case 2380:
                View view = (View) objArr[0];
                // This dismisses the Dialog object, not the fragment, so the fragment's dialog
                // field must already have been set by onCreateDialog.
                CaptureFailDialog.extractDialog(this.fragment).dismiss();
                return null;
            default:
                return null;
        }
    }

    public Object invoke(int i, Object... objArr) {
        return dispatch(i, objArr);
    }
}
