package sdk.pendo.io.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import sdk.pendo.io.PendoCore;
import sdk.pendo.io.actions.StepSeenManager;
import sdk.pendo.io.actions.VisualGuide;
import sdk.pendo.io.actions.VisualGuidesManager;
import sdk.pendo.io.event.SessionManager;
import sdk.pendo.io.guide.VisualGuideLauncher;
import sdk.pendo.io.models.GuideModel;

/**
 * A guide step shown full screen: the guide activity stops before its step (PendoGuideVisualActivityTest),
 * so the step it builds from the guide model is launched on a plain activity, as the guide activity does: held by
 * the visual guides manager, its content faded in.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void guideStepBuiltFromItsModelAndShown() {
        PendoCore.appContext = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GuideModel model = new GuideModel("g-step");
        StepSeenManager.getInstance().markSeen("s-1");
        VisualGuide guide = new VisualGuide(model, VisualGuidesManager.getInstance(), StepSeenManager.getInstance());
        int held = VisualGuidesManager.getInstance().size();
        boolean shown = VisualGuideLauncher.showVisualGuide(activity, guide, SessionManager.getInstance().createModel(model), "g-step", "s-1");
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        View content = activity.findViewById(android.R.id.content);
        System.out.println("guide g-step shown " + shown + ", full screen " + VisualGuidesManager.getInstance().isAnyFullScreenGuideShowing()
                + ", content alpha " + content.getAlpha() + ", animation done " + guide.getAnimationManager().getFinishedAnimationObservable().c());
        assertTrue(shown);
        assertEquals(held + 1, VisualGuidesManager.getInstance().size());
        assertTrue(VisualGuidesManager.getInstance().isAnyFullScreenGuideShowing());
        assertEquals(1f, content.getAlpha(), 0f);
        assertTrue(guide.getAnimationManager().getFinishedAnimationObservable().c());
    }
}
