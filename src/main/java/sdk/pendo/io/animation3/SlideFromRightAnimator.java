/*
 * Builds a two-animator entrance effect. Case 5 of runAnimation plays two animators together from
 * the AnimatorSet. The first runs a CharDecoder-named property from 0 to 1. The second moves a
 * NameDecoder-named property from a quarter of the view width to 0.
 */
package sdk.pendo.io.animation3;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.flow.CharDecoder;
import app.flow.ConstantProvider485;
import app.flow.ConstantSource;
import app.flow.NameDecoder;
import app.flow.SeedState;
import sdk.pendo.io.animation.BaseAnimation;

public class SlideFromRightAnimator extends BaseAnimation {

    @Override
    public void prepare(View view) {
        runAnimation(131147, view);
    }

    @Override
    public Object dispatch(int arg0, Object... args) {
        return runAnimation(arg0, args);
    }

    // Routes obfuscated call ids; unknown ids go to the base class.
    private Object runAnimation(int code, Object... args) {
        // Remainders other than 5 go to BaseAnimation.dispatch.
        int id = code % (0x3a11b7a ^ SeedState.getSeed());
        switch (id) {
            case 5: {
                View view = (View) args[0];
                AnimatorSet animatorSet = getAnimatorSet();
                Animator[] animators = new Animator[2];
                // The provider's value, XORed with a constant in and-or form, is the CharDecoder
                // key.
                int state = ConstantProvider485.getConstant();
                animators[0] = ObjectAnimator.ofFloat(view,
                        CharDecoder.decode("", (short) ((state | 0x4e2e) & (~state | ~20014))),
                        new float[]{0.0F, 1.0F});
                // Width 400 gives a start of 100 and an end of 0.
                float[] values = {view.getWidth() / 4.0F, 0.0F};
                animators[1] = ObjectAnimator.ofFloat(view,
                        NameDecoder.decode("", (short) (ConstantSource.getConstant() ^ 0xffffbfcd)), values);
                animatorSet.playTogether(animators);
                return null;
            }
            default:
                return super.dispatch(id, args);
        }
    }
}
