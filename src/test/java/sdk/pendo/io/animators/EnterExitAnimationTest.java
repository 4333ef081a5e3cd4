package sdk.pendo.io.animators;

import static org.junit.Assert.assertEquals;

import android.animation.ObjectAnimator;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import sdk.pendo.io.animation.BaseAnimation;
import sdk.pendo.io.animation3.FadeInAnimator;

/**
 * A guide's fade-in (enter) and fade-out (exit) run on its view: each animates the view property whose
 * name is hidden (""), so the run finds no such property and the view's alpha stays where it was.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterExitAnimationTest {

    @Test
    public void enterAndExitStopAtTheirHiddenPropertyName() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setAlpha(0.5f);
        for (BaseAnimation animation : new BaseAnimation[] {new FadeInAnimator(), new FadeOutAnimator()}) {
            animation.prepare(view);
            ObjectAnimator fade = (ObjectAnimator) animation.getAnimatorSet().getChildAnimations().get(0);
            animation.getAnimatorSet().setDuration(animation.getDuration()).start();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            System.out.println(animation.getClass().getSimpleName() + " on property '" + fade.getPropertyName()
                    + "' ran: " + !animation.getAnimatorSet().isRunning() + ", alpha " + view.getAlpha());
            assertEquals("", fade.getPropertyName());
            assertEquals(0.5f, view.getAlpha(), 0f);
        }
    }
}
