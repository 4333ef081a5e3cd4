/*
 * Builds a two-animator entrance effect. Case 5 of runAnimation adds two animators to the
 * AnimatorSet and plays them together. One runs a property from 0 to 1; the other moves from a
 * quarter of the view height to 0. NameUnscrambler and KeyUnscrambler produce the property names
 * from keys drawn from SeedSourceFive and SeedState.
 */
package sdk.pendo.io.animation3;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.flow.KeyUnscrambler;
import app.flow.NameUnscrambler;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import sdk.pendo.io.animation.BaseAnimation;

public class SlideFromBottomAnimator extends BaseAnimation {

    @Override
    public void prepare(View view) {
        runAnimation(258315, view);
    }

    @Override
    public Object dispatch(int arg0, Object... args) {
        return runAnimation(arg0, args);
    }

    // Routes obfuscated call ids; unknown ids go to the base class.
    private Object runAnimation(int code, Object... args) {
        // Remainders other than 5 fall through to BaseAnimation.dispatch.
        int id = code % (0x3a11b7a ^ SeedState.getSeed());
        switch (id) {
            case 5: {
                View view = (View) args[0];
                AnimatorSet animatorSet = getAnimatorSet();
                Animator[] animators = new Animator[2];
                // Both values are drawn before the first animator is built: the first feeds the
                // first key and the second feeds the second key.
                int state = SeedSourceFive.nextValue();
                int state1 = SeedSourceFive.nextValue();
                animators[0] = ObjectAnimator.ofFloat(view,
                        NameUnscrambler.unscramble("", (short) ((state | 0x78fc) & (~state | ~30972)),
                        (short) (~20046 & state1 | ~state1 & 0x4e4e)), new float[]{0.0F, 1.0F});
                // Height 200 gives 50 to 0; an unmeasured view has height 0, so both values are 0.
                float[] values = {view.getHeight() / 4.0F, 0.0F};
                animators[1] = ObjectAnimator.ofFloat(view,
                        KeyUnscrambler.unscramble("", (short) (SeedState.getSeed() ^ 0x1ea2),
                        (short) (SeedState.getSeed() ^ 0x60f2)), values);
                animatorSet.playTogether(animators);
                return null;
            }
            default:
                return super.dispatch(id, args);
        }
    }
}
