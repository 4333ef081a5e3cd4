/*
 * A full-screen test-mode DialogFragment that inflates its own view instead of building a Dialog.
 * It wires two click targets: the container dismisses the dialog through TestModeDismissListener,
 * and the disconnect button runs DisconnectClickListener. onCreate applies a fullscreen no-title
 * theme before any view is made. Creation and lifecycle work go through integer-keyed dispatch
 * methods that pick a branch by the id modulo a seed-derived value.
 */
package sdk.pendo.io.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.flow.SeedState;

import sdk.pendo.io.R;

public final class TestModeDialog extends DialogFragment {
    /**
     * The layout inflated in onCreateView. It must contain insert_testmode_container and
     * btnDisconnect.
     */
    public static final int layoutId = R.layout.pnd_activity_test_mode;

    @Override
    public void onCreate(Bundle bundle) {
        dispatchLifecycle(127172, bundle);
    }

    /**
     * Returns a new instance from dispatchFactory branch 3. Any other remainder yields null.
     */
    public static TestModeDialog newInstance() {
        return (TestModeDialog) dispatchFactory(55639);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return (View) dispatchLifecycle(238445, layoutInflater, viewGroup, bundle);
    }

    /**
     * Branch 4 handles onCreate and branch 5 handles onCreateView. Only branch 5 returns a view.
     */
    private Object dispatchLifecycle(int i, Object... objArr) {
        View view = null;
        switch (i % (0x3a11b7a ^ SeedState.getSeed())) {
            case 4:
                super.onCreate((Bundle) objArr[0]);
                // Style 0 is STYLE_NORMAL. setStyle has to run before the dialog is created, which
                // is why it sits in onCreate.
                setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                break;
            case 5:
                LayoutInflater layoutInflater = (LayoutInflater) objArr[0];
                ViewGroup viewGroup = (ViewGroup) objArr[1];
                Bundle bundle = (Bundle) objArr[2];
                // attachToRoot is false because the fragment attaches the returned view itself.
                View inflate = layoutInflater.inflate(layoutId, viewGroup, false);
                // The window background is set while creating the view, which relies on getDialog
                // already returning the dialog.
                getDialog().getWindow().setBackgroundDrawableResource(R.color.pnd_backgrpund_test_dialog);
                inflate.findViewById(R.id.insert_testmode_container).setOnClickListener(new TestModeDismissListener(this));
                inflate.findViewById(R.id.btnDisconnect).setOnClickListener(new DisconnectClickListener(this));
                view = inflate;
                break;
        }
        return view;
    }

    public static Object dispatchFactory(int i, Object... objArr) {
        switch (i % (0x3a11b7a ^ SeedState.getSeed())) {
            case 3:
                return new TestModeDialog();
            default:
                return null;
        }
    }

    public Object invoke(int i, Object... objArr) {
        return dispatchLifecycle(i, objArr);
    }
}
