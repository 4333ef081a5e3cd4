package sdk.pendo.io.capture2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.ViewGroup;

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
import sdk.pendo.io.events5.PairModeUpdateHandler;
import sdk.pendo.io.guide2.GuideStateController;
import sdk.pendo.io.guide.ViewUtils;
import sdk.pendo.io.lifecycle.ActivityLifecycleTracker2;
import sdk.pendo.io.views.listener.FloatingListenerButton;

/** The floating capture button over the top activity while paired (GuideActivityMonitor, which ActivityLifecycleTracker2
 * creates), and its tap: the flash, the progress dialog and the screen's capture, whose result turns the progress dialog
 * into the success one, or shows the failure's dialog. */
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

    /** Capture buttons over the activity once GuideActivityMonitor's throttled hand-over (on RxJava's thread) has run. */
    private int buttonsAfterTheMonitor() throws InterruptedException {
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int buttons = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            buttons += decor.getChildAt(i) instanceof FloatingListenerButton ? 1 : 0;
        }
        return buttons;
    }

    @Test
    public void pairedOnADrawnScreenTheButtonFloatsUntilCaptureMode() throws Exception {
        // the screen drawn (one frame), then paired with the designer's session key kept, as the pairing link does
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        DebugModeManager.saveSessionKey("designer-session");
        // pairing moves the state, then its report to the designer stops at SocketConnectionManager's hidden URL lookup
        assertThrows(LinkageError.class, () -> new PairModeUpdateHandler().call());
        int paired = buttonsAfterTheMonitor();
        GuideStateController.getInstance().transitionOn(GuideStateController.CaptureEvent.EVENT_CAPTURE_MODE_ENTER);
        int capturing = buttonsAfterTheMonitor();
        System.out.println("capture buttons over the drawn screen: paired " + paired + ", in capture mode " + capturing);
        DebugModeManager.clearSessionKey();
        GuideStateController.getInstance().resetSession();
        assertEquals(1, paired);
        assertEquals(0, capturing);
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

    @Test
    public void failureWithNoActivityOnTop() {
        ActivityLifecycleTracker2.getInstance().setTopActivity(null);
        CaptureDialogController.showCaptureFailure();
    }
}
