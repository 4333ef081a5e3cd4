/*
 * Builds a three-part bounce animation for a view and registers it on the animator set inherited
 * from BaseAnimation. prepare and dispatch both lead into one private router. The router reduces
 * the incoming code modulo a value mixed from the SeedState seed. A remainder of 5 builds the
 * animators, and any other remainder goes to the superclass dispatch. All three property names are
 * produced at run time by helper decoders instead of being written as literals.
 */
package sdk.pendo.io.animation2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.flow.ArgChecker;
import app.flow.ClassNameEnumerator;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.ConstantProvider485;
import app.flow.ConstantSource;
import app.flow.MersenneTwister;
import app.flow.SeedState;

import sdk.pendo.io.animation.BaseAnimation;

public class BounceScaleAnimation extends BaseAnimation {
    // Routes a numeric code to the member it selects.
    private Object dispatchBounce(int __cfCode, Object... __cfArgs) {
        int __cfSeed = SeedState.getSeed();
        // The default branch passes this reduced remainder to super.dispatch, not the raw code.
        int __cfHop = __cfCode % (0x3A11B7A ^ __cfSeed);
        switch (__cfHop) {
            case 5: {
                View elementView = (View) __cfArgs[0];
                AnimatorSet animatorSet = getAnimatorSet();
                Animator[] animators = new Animator[3];
                // Keyframes 0, 1, 1, 1 mean the property reaches 1 in the first third of the run
                // and then holds there.
                animators[0] = ObjectAnimator.ofFloat(elementView, ClassNameEnumerator.rotateString("", (short) (0x16D8 ^ MersenneTwister.nextInt())), 0f, 1f, 1f, 1f);
                // The overshoot keyframes start at 0.3, pass 1.05, dip to 0.9 and settle at 1,
                // which gives the bounce.
                float[] scaleValues = {0.3f, 1.05f, 0.9f, 1f};
                short seed = (short) (-21239 ^ ConstantSource.getValue());
                // decode the animated property name
                int[] codePoints = new int["".length()];
                // The output array is sized to the input length because each input char yields
                // exactly one code point, and length counts how many have been written.
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int next = reader.next();
                    CharCodec charClass = CharCodec.of(next);
                    int value = charClass.toValue(next);
                    short[] masks = CollectionOps.table;
                    // The mask table is cycled by position, so with a four-entry table, position 5
                    // uses entry 1.
                    short mask = masks[length % masks.length];
                    // At position 2 the offset is twice the seed plus 2, XORed with that
                    // position's mask, and then added to the char's value within its class.
                    int mixed = (seed + seed + length) ^ mask;
                    codePoints[length] = charClass.fromValue(mixed + value);
                    length++;
                }
                animators[1] = ObjectAnimator.ofFloat(elementView, new String(codePoints, 0, length), scaleValues);
                int first = ConstantProvider485.getValue();
                int second = ConstantProvider485.getValue();
                // The third animator reuses the same bounce keyframes as the second, so both
                // properties overshoot together.
                animators[2] = ObjectAnimator.ofFloat(elementView,
                        ArgChecker.decode("", (short) (0x2F00 ^ first), (short) (0x1893 ^ second)),
                        0.3f, 1.05f, 0.9f, 1f
                );
                // The three animators run in parallel once the set is started, and nothing is
                // started here.
                animatorSet.playTogether(animators);
                return null;
            }
            default:
                return super.dispatch(__cfHop, __cfArgs);
        }
    }

    @Override
    public void prepare(View elementView) {
        // The router's null result is dropped, because prepare returns nothing.
        dispatchBounce(190757, elementView);
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return dispatchBounce(code, args);
    }
}
