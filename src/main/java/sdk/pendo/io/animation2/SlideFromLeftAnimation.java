/*
 * Registers two animators on the inherited animator set. One is an offset that starts a full view
 * width to the negative side and bounces to rest at 0. The other is a property that rises from 0
 * to 1. A private router reduces each code modulo a seed-mixed value: a remainder of 5 builds the
 * animators, and any other remainder goes to the superclass dispatch.
 */
package sdk.pendo.io.animation2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.flow.ArchiveReader;
import app.flow.RandomSource;
import app.flow.SeedState;
import app.flow.TransformingCollector5;

import sdk.pendo.io.animation.BaseAnimation;

public class SlideFromLeftAnimation extends BaseAnimation {
    // Routes a numeric code to the member it selects.
    private Object dispatchSlideLeft(int __cfCode, Object... __cfArgs) {
        int __cfSeed = SeedState.getSeed();
        int __cfHop = __cfCode % (0x3A11B7A ^ __cfSeed);
        switch (__cfHop) {
            case 5: {
                View view = (View) __cfArgs[0];
                AnimatorSet set = getAnimatorSet();
                Animator[] animators = new Animator[2];
                // For a 200 px wide view this runs -200, 30, -10, 0. getWidth is 0 before layout,
                // so an unlaid view only overshoots around 0.
                float[] firstValues = new float[]{-view.getWidth(), 30f, -10f, 0f};
                animators[0] = ObjectAnimator.ofFloat(view,
                        TransformingCollector5.decodeString("", (short) (0x2D10 ^ SeedState.getSeed())),
                        firstValues);
                // The first key comes from a RandomSource draw XORed with a constant. The second
                // key comes from a separate draw, which is XORed and then bit-inverted.
                short first = (short) (0xFFFFF259 ^ RandomSource.nextInt());
                int second = RandomSource.nextInt();
                animators[1] = ObjectAnimator.ofFloat(view,
                        ArchiveReader.unscramble("", first, (short) ~(0x67F8 ^ second)),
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
        dispatchSlideLeft(309977, view);
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return dispatchSlideLeft(code, args);
    }
}
