package sdk.pendo.io.shake;

import static org.junit.Assert.assertEquals;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shake (the package holds no sensor detector, only this animation): a prepared view swings to -25 %
 * and then 20 % of a hundredth of its width while it tilts; the animated properties' names are hidden ("").
 */
@RunWith(RobolectricTestRunner.class)
public class ShakeAnimationTest {

    @Test
    public void preparedViewSwingsAndTilts() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 200, 40);
        ShakeAnimation animation = new ShakeAnimation();
        animation.prepare(view);
        List<Animator> parts = animation.getAnimatorSet().getChildAnimations();
        assertEquals(2, parts.size());
        ObjectAnimator swing = (ObjectAnimator) parts.get(0);
        ObjectAnimator tilt = (ObjectAnimator) parts.get(1);
        swing.setInterpolator(null);
        tilt.setInterpolator(null);
        swing.setCurrentFraction(1 / 7f);
        float left = (Float) swing.getAnimatedValue();
        swing.setCurrentFraction(2 / 7f);
        float right = (Float) swing.getAnimatedValue();
        tilt.setCurrentFraction(1 / 6f);
        float tiltLeft = (Float) tilt.getAnimatedValue();
        System.out.println("shake on 200 px: swing " + left + " then " + right + ", tilt " + tiltLeft
                + ", properties '" + swing.getPropertyName() + "' '" + tilt.getPropertyName() + "'");
        assertEquals(-50f, left, 0.01f);
        assertEquals(40f, right, 0.01f);
        assertEquals(-5f, tiltLeft, 0.01f);
        assertEquals("", swing.getPropertyName());
    }
}
