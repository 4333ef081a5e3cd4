package sdk.pendo.io.views.listener;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import sdk.pendo.io.backcapture.ScreenTracker;
import sdk.pendo.io.dialog.PairingProgressDialog;
import sdk.pendo.io.flash.FlashOverlay;
import sdk.pendo.io.lifecycle.ActivityLifecycleTracker2;

/**
 * The capture button floated over the app while it is paired with the designer: a tap flashes the
 * screen and, once the flash is over, shows the pairing progress dialog and starts the screen's capture
 * (ScreenTracker), whose result replaces the dialog (CaptureDialogController).
 */
public class FloatingListenerButton extends ImageButton {

    private static PairingProgressDialog progressDialog;

    public FloatingListenerButton(Context context) {
        super(context);
        setImageResource(android.R.drawable.ic_menu_camera);
        setOnClickListener(v -> flash());
    }

    private void flash() {
        if (getParent() instanceof ViewGroup) {
            new FlashOverlay(getContext()).show((View) getParent(), this);
        }
    }

    /** The flash is over: the progress dialog is shown on the top activity and the capture starts. */
    public void flashFinished() {
        Activity activity = ActivityLifecycleTracker2.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        clearDialogFragment();
        progressDialog = new PairingProgressDialog();
        progressDialog.show(activity.getFragmentManager(), null);
        ScreenTracker.instance.capture();
    }

    public static PairingProgressDialog getProgressDialog() {
        return progressDialog;
    }

    /** Dismisses the progress dialog, if one is shown. */
    public static void clearDialogFragment() {
        PairingProgressDialog dialog = progressDialog;
        progressDialog = null;
        if (dialog != null && dialog.getFragmentManager() != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Floats a button over the top activity; removeActiveInstances takes every one down. Both may be called off the
     * UI thread (GuideActivityMonitor's throttled consumer): the views are added and removed on the activity's.
     */
    public static class Builder {
        private static final List<WeakReference<FloatingListenerButton>> activeInstances = new ArrayList<>();

        public FloatingListenerButton create() {
            Activity activity = ActivityLifecycleTracker2.getInstance().getTopActivity();
            if (activity == null || activity.getWindow() == null) {
                return null;
            }
            FloatingListenerButton button = new FloatingListenerButton(activity);
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            activity.runOnUiThread(() -> decor.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END)));
            synchronized (activeInstances) {
                activeInstances.add(new WeakReference<>(button));
            }
            return button;
        }

        public static void removeActiveInstances() {
            List<WeakReference<FloatingListenerButton>> instances;
            synchronized (activeInstances) {
                instances = new ArrayList<>(activeInstances);
                activeInstances.clear();
            }
            for (WeakReference<FloatingListenerButton> ref : instances) {
                FloatingListenerButton button = ref.get();
                if (button != null) {
                    ((Activity) button.getContext()).runOnUiThread(() -> {
                        if (button.getParent() instanceof ViewGroup) {
                            ((ViewGroup) button.getParent()).removeView(button);
                        }
                    });
                }
            }
        }
    }
}
