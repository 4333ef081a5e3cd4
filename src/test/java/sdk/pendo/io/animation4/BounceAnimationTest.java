package sdk.pendo.io.animation4;

import static org.junit.Assert.assertEquals;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A guide view's bounce-in: it drops from above its own bottom edge and touches down first at 1/2.75 of the run. */
@RunWith(RobolectricTestRunner.class)
public class BounceAnimationTest {

    @Test
    public void preparedDropBouncesOnTheWayIn() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 100, 50, 300);

        BounceAnimation animation = new BounceAnimation();
        animation.prepare(view);

        List<Animator> parts = animation.getAnimatorSet().getChildAnimations();
        assertEquals(2, parts.size());
        ValueAnimator drop = (ValueAnimator) parts.get(1);
        drop.setInterpolator(null);
        drop.setCurrentFraction(0.2f);
        float early = (Float) drop.getAnimatedValue();
        drop.setCurrentFraction(1 / 2.75f);
        float touchdown = (Float) drop.getAnimatedValue();
        System.out.println("bounce drop from -300: at 0.2 " + early + ", at 1/2.75 " + touchdown);
        assertEquals(-300 + 300 * 7.5625f * 0.04f, early, 0.01f);
        assertEquals(0f, touchdown, 0.01f);
    }
}
