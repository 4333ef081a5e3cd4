/*
 * Registers two animators on the inherited animator set. One is a property that rises from 0 to 1.
 * The other is an offset that starts a full view height to the negative side and bounces to rest
 * at 0. Both property names are decoded inline from separate MersenneTwister draws. A private
 * router reduces each code modulo a seed-mixed value: a remainder of 5 builds the animators, and
 * any other remainder goes to the superclass dispatch.
 */
package sdk.pendo.io.animation2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.MersenneTwister;
import app.flow.SeedState;

import sdk.pendo.io.animation.BaseAnimation;

public class SlideUpAnimation extends BaseAnimation {
    // Routes a numeric code to the member it selects.
    private Object dispatchSlideUp(int __cfCode, Object... __cfArgs) {
        int __cfSeed = SeedState.getSeed();
        int __cfHop = __cfCode % (0x3A11B7A ^ __cfSeed);
        switch (__cfHop) {
            case 5: {
                View view = (View) __cfArgs[0];
                AnimatorSet set = getAnimatorSet();
                Animator[] animators = new Animator[2];
                // Keyframes 0, 1, 1, 1 reach 1 in the first third of the run and then hold there.
                float[] firstValues = new float[]{0f, 1f, 1f, 1f};
                // The first name's seed comes from its own MersenneTwister draw, separate from the
                // one used for the second name.
                short seed = (short) (24407 ^ MersenneTwister.nextInt());
                // decode the first animated property name
                int[] codePoints = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int next = reader.next();
                    CharCodec charClass = CharCodec.of(next);
                    int value = charClass.toValue(next);
                    // This adds three times the seed plus the position to the char's class value.
                    // At position 0 the amount added is 3*seed.
                    codePoints[length] = charClass.fromValue(seed + seed + seed + length + value);
                    length++;
                }
                animators[0] = ObjectAnimator.ofFloat(view, new String(codePoints, 0, length), firstValues);
                // For a 150 px tall view this runs -150, 30, -10, 0. getHeight is 0 before layout.
                float[] secondValues = new float[]{-view.getHeight(), 30f, -10f, 0f};
                short secondSeed = (short) (23437 ^ MersenneTwister.nextInt());
                // decode the second animated property name
                int[] secondCodePoints = new int["".length()];
                CharReader secondReader = new CharReader("");
                int secondLength = 0;
                while (secondReader.hasNext()) {
                    int next = secondReader.next();
                    CharCodec charClass = CharCodec.of(next);
                    int value = charClass.toValue(next);
                    // The second name adds only twice its seed plus the position, unlike the first
                    // name's three times.
                    secondCodePoints[secondLength] = charClass.fromValue(secondSeed + secondSeed + secondLength + value);
                    secondLength++;
                }
                animators[1] = ObjectAnimator.ofFloat(view, new String(secondCodePoints, 0, secondLength), secondValues);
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
        dispatchSlideUp(178835, view);
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return dispatchSlideUp(code, args);
    }
}
