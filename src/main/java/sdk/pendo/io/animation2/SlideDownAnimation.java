/*
 * Registers two animators on the inherited animator set. One is an offset that starts at the
 * view's measured height and bounces to rest at 0. The other is a property that rises from 0 to 1.
 * A private router reduces each code modulo a seed-mixed value: a remainder of 5 builds the
 * animators, and any other remainder goes to the superclass dispatch.
 */
package sdk.pendo.io.animation2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.flow.ArrayOps3;
import app.flow.CombineFlow;
import app.flow.ConstantProvider485;
import app.flow.RandomSource2;
import app.flow.SeedState;

import sdk.pendo.io.animation.BaseAnimation;

public class SlideDownAnimation extends BaseAnimation {
    // Routes a numeric code to the member it selects.
    private Object dispatchSlideDown(int __cfCode, Object... __cfArgs) {
        int __cfSeed = SeedState.getSeed();
        int __cfHop = __cfCode % (0x3A11B7A ^ __cfSeed);
        switch (__cfHop) {
            case 5: {
                View view = (View) __cfArgs[0];
                AnimatorSet set = getAnimatorSet();
                Animator[] animators = new Animator[2];
                // A view measured at 120 px tall runs 120, -30, 10, 0. If the view has not been
                // measured yet, the first value is 0 and only the overshoot remains.
                float[] firstValues = new float[]{view.getMeasuredHeight(), -30f, 10f, 0f};
                // A fresh value is drawn for each build and folded into the key used to decode the
                // first property name.
                int seed = RandomSource2.initAndGetInt();
                animators[0] = ObjectAnimator.ofFloat(view,
                        CombineFlow.decryptString("hgWeke[oellX", (short) ~(0x2922 ^ seed)),
                        firstValues);
                // The second property name's two keys come from two separate ConstantProvider485
                // reads.
                short first = (short) (0x32BA ^ ConstantProvider485.getValue());
                int second = ConstantProvider485.getValue();
                animators[1] = ObjectAnimator.ofFloat(view,
                        ArrayOps3.decodeText("", first, (short) (0x3FB9 ^ second)),
                        new float[]{0f, 1f, 1f, 1f});
                // The two animators run in parallel when the set starts.
                set.playTogether(animators);
                return null;
            }
            default:
                return super.dispatch(__cfHop, __cfArgs);
        }
    }

    @Override
    public void prepare(View view) {
        dispatchSlideDown(361639, view);
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return dispatchSlideDown(code, args);
    }
}
