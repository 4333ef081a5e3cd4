package sdk.pendo.io.capture2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;

import com.trello.rxlifecycle4.android.ActivityEvent;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import sdk.pendo.io.PendoCore;
import sdk.pendo.io.R;
import sdk.pendo.io.backcapture.ScreenTracker;
import sdk.pendo.io.guide.ViewUtils;
import sdk.pendo.io.lifecycle.ActivityLifecycleTracker2;
import sdk.pendo.io.views.listener.FloatingListenerButton;

/** The floating capture button's tap over the top activity: the flash, the progress dialog and the screen's capture,
 * whose result turns the progress dialog into the success one, or shows the failure's dialog. */
@RunWith(RobolectricTestRunner.class)
public class CaptureDialogsTest {

    private Activity activity;

    @Before
    public void tapTheButton() {
        PendoCore.appContext = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLifecycleTracker2.getInstance().setTopActivity(activity);
        ScreenTracker.INSTANCE.clearSubjects();
    }

    @After
    public void leaveTheScreenAsFound() {
        ScreenTracker.INSTANCE.clearSubjects();
        ScreenTracker.INSTANCE.getScreenNameSubject().a("");
    }

    @Test
    public void trackedScreenCapturedThenTheSuccessDialog() {
        // the resumed activity's screen is tracked (lifecycle to screen: ActivityLifecycleTrackerTest)
        ScreenTracker.INSTANCE.activityEvent(activity, ActivityEvent.RESUME);
        new FloatingListenerButton.Builder().create().performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog progress = FloatingListenerButton.getProgressDialog().getDialog();
        assertNotNull(progress.findViewById(R.id.progress_bar));
        assertEquals(1, ScreenTracker.INSTANCE.getCaptures());
        // the capture stops where its screenshot looks up the screen's windows (ViewUtils.collectViewInfos reads
        // hidden field names), and its send to the designer at SocketConnectionManager's hidden URL lookup: from
        // there the capture's end is reported to its listener
        assertTrue(ViewUtils.collectViewInfos(activity).isEmpty());
        ScreenTracker.captureListener.onCaptureFinished();
        ShadowLooper.idleMainLooper();
        System.out.println("capture ended: progress dialog now success " + (progress.findViewById(R.id.imageViewSuccess) != null)
                + ", showing " + progress.isShowing());
        assertTrue(progress.isShowing());
        ((android.view.View) progress.findViewById(R.id.imageViewSuccess).getParent()).performClick();
        assertNull(FloatingListenerButton.getProgressDialog());
    }

    @Test
    public void noTrackedScreenShowsTheFailDialog() {
        new FloatingListenerButton.Builder().create().performClick();
        // the fail dialog's layout and view id travel in its arguments under hidden keys (both ""):
        // the id overwrites the layout, so the dialog inflates the view id as its layout and stops
        Resources.NotFoundException stop = assertThrows(Resources.NotFoundException.class,
                () -> ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS));
        System.out.println("no screen to capture: progress dialog " + FloatingListenerButton.getProgressDialog()
                + ", fail dialog stops: " + stop.getMessage());
        assertTrue(stop.getMessage().contains(Integer.toHexString(R.id.imageViewFail)));
        assertNotNull(activity.getFragmentManager().findFragmentByTag(""));
    }
}
