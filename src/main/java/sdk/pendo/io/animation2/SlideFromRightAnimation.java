/*
 * Registers two animators on the inherited animator set. One is an offset that starts past the
 * view's right edge and bounces to rest at 0. The other is a property that rises from 0 to 1. The
 * first property name is decoded inline from a seed drawn from MersenneTwister. A private router
 * reduces each code modulo a seed-mixed value: a remainder of 5 builds the animators, and any
 * other remainder goes to the superclass dispatch.
 */
package sdk.pendo.io.animation2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.MersenneTwister;
import app.flow.RandomSource;
import app.flow.SeedState;
import app.flow.ShortArraySequence;

import sdk.pendo.io.animation.BaseAnimation;

public class SlideFromRightAnimation extends BaseAnimation {
    // Routes a numeric code to the member it selects.
    private Object dispatchSlideRight(int __cfCode, Object... __cfArgs) {
        int __cfSeed = SeedState.getSeed();
        int __cfHop = __cfCode % (0x3A11B7A ^ __cfSeed);
        switch (__cfHop) {
            case 5: {
                View view = (View) __cfArgs[0];
                AnimatorSet set = getAnimatorSet();
                Animator[] animators = new Animator[2];
                // The start is the measured width plus the laid-out width. When both are 200 px
                // the run is 400, -30, 10, 0.
                float[] firstValues = new float[]{view.getMeasuredWidth() + view.getWidth(), -30f, 10f, 0f};
                // This seed is drawn fresh for each build, so the decode below depends on the
                // MersenneTwister state at that moment.
                short seed = (short) (0x239F ^ MersenneTwister.nextInt());
                // decode the first animated property name
                int[] codePoints = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int next = reader.next();
                    CharCodec charClass = CharCodec.of(next);
                    int value = charClass.toValue(next);
                    // This subtracts twice the seed plus the position from the char's value within
                    // its class. At position 3, the amount removed is 2*seed+3.
                    codePoints[length] = charClass.fromValue(value - (seed + seed + length));
                    length++;
                }
                animators[0] = ObjectAnimator.ofFloat(view, new String(codePoints, 0, length), firstValues);
                // The second name's two keys come from two separate RandomSource draws, and the
                // second key is bit-inverted after the XOR.
                short first = (short) (0xFFFFA9A1 ^ RandomSource.nextInt());
                int second = RandomSource.nextInt();
                animators[1] = ObjectAnimator.ofFloat(view,
                        ShortArraySequence.decodeString("", first, (short) ~(0x4E0D ^ second)),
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
        dispatchSlideRight(23849, view);
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return dispatchSlideRight(code, args);
    }
}
