package external.sdk.pendo.io.tooltip;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import sdk.pendo.io.actions.StepSeenManager;
import sdk.pendo.io.actions.ToolTipVisualGuide;
import sdk.pendo.io.event.GuideRecord;
import sdk.pendo.io.guide.VisualGuideLauncher;
import sdk.pendo.io.lifecycle.ActivityLifecycleTracker2;
import sdk.pendo.io.models.GuideModel;

/** A tooltip step launched over a button: the tooltip manager builds its floating view and holds it by the guide's id. */
@RunWith(RobolectricTestRunner.class)
public class TooltipShowTest {

    @Test
    public void tooltipBuiltAndHeldUntilItsWindowName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button anchor = new Button(activity);
        activity.setContentView(anchor);
        ActivityLifecycleTracker2.getInstance().setTopActivity(activity);
        StepSeenManager.getInstance().markSeen("step-1");

        ToolTipVisualGuide guide = new ToolTipVisualGuide("tip-1");
        boolean posted = VisualGuideLauncher.showFloatingGuide(new WeakReference<View>(anchor), guide,
                new GuideRecord(new GuideModel("tip-1")), "tip-1");
        ShadowLooper.idleMainLooper();

        // the window to lay it over is looked up through the window manager's fields, whose names are hidden
        // (""): no window is found, so the tooltip's view is built and held by id but attached nowhere
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        boolean again = TooltipManager.Companion.getInstance().show(new TooltipBuilder("tip-1").build());
        System.out.println("tooltip posted " + posted + ", held (second show refused: " + !again
                + "), window's top view " + root.getChildAt(root.getChildCount() - 1).getClass().getSimpleName());
        assertTrue(posted);
        assertFalse(again);
        assertFalse(root.getChildAt(root.getChildCount() - 1) instanceof FloatingGuideView);
    }
}
