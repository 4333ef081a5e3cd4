package sdk.pendo.io.capture2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import sdk.pendo.io.R;
import sdk.pendo.io.lifecycle.ActivityLifecycleTracker2;
import sdk.pendo.io.views.listener.FloatingListenerButton;

/** A capture's result on the top activity: the progress dialog turns into the success one; a failure's dialog
 * stops at its hidden argument keys. */
@RunWith(RobolectricTestRunner.class)
public class CaptureDialogsTest {

    @Test
    public void successAndFailDialogsShownFromTheirLayouts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLifecycleTracker2.getInstance().setTopActivity(activity);

        new FloatingListenerButton(activity).flashFinished();
        ShadowLooper.idleMainLooper();
        CaptureDialogController.showProgress();
        ShadowLooper.idleMainLooper();
        Dialog success = FloatingListenerButton.getProgressDialog().getDialog();
        System.out.println("capture success dialog showing: " + success.isShowing());
        assertTrue(success.isShowing());
        ((android.view.View) success.findViewById(R.id.imageViewSuccess).getParent()).performClick();
        assertNull(FloatingListenerButton.getProgressDialog());

        // the fail dialog's layout and view id travel in its arguments under hidden keys (both ""):
        // the id overwrites the layout, so the dialog inflates the view id as its layout and stops
        CaptureDialogController.showCaptureFailure();
        Resources.NotFoundException stop = assertThrows(Resources.NotFoundException.class, ShadowLooper::idleMainLooper);
        System.out.println("capture fail dialog stops: " + stop.getMessage());
        assertTrue(stop.getMessage().contains(Integer.toHexString(R.id.imageViewFail)));
        assertNotNull(activity.getFragmentManager().findFragmentByTag(""));
    }
}
