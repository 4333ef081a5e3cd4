/*
 * Builds a one-animator entrance effect on a view. prepare passes a fixed code and the view to
 * runAnimation, which also serves BaseAnimation's dispatch entry. Case 5 adds one ObjectAnimator
 * to the AnimatorSet from getAnimatorSet. That animator runs a float property, whose name is
 * rebuilt at runtime, from 0 to 1.
 */
package sdk.pendo.io.animation3;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.SeedState;
import sdk.pendo.io.animation.BaseAnimation;

public class FadeInAnimator extends BaseAnimation {

    @Override
    public void prepare(View view) {
        runAnimation(51667, view);
    }

    @Override
    public Object dispatch(int arg0, Object... args) {
        return runAnimation(arg0, args);
    }

    // Routes obfuscated call ids; unknown ids go to the base class.
    private Object runAnimation(int code, Object... args) {
        // The divisor is the SeedState seed XORed with a constant, so the case reached depends on
        // the seed at call time. Any remainder other than 5 goes to BaseAnimation.dispatch with
        // the reduced id.
        int id = code % (0x3a11b7a ^ SeedState.getSeed());
        switch (id) {
            case 5: {
                View view = (View) args[0];
                AnimatorSet animatorSet = getAnimatorSet();
                Animator[] animators = new Animator[1];
                float[] values = {0.0F, 1.0F};
                // Decodes an obfuscated string at runtime.
                int state = SeedState.getSeed();
                // In and-not/or form this is the seed XOR a constant, truncated to a short.
                short key = (short) (~14405 & state | ~state & 0x3845);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec charClass = CharCodec.of(codePoint);
                    int value = charClass.toValue(codePoint);
                    int offset = key;
                    int carry = index;
                    // Adds index to key without +. With offset 5 and carry 3 the pair goes (6,2),
                    // (4,4), (0,8), (8,0), ending at 8.
                    while (carry != 0) {
                        int sum = offset ^ carry;
                        carry = (offset & carry) << 1;
                        offset = sum;
                    }
                    chars[index] = charClass.fromValue(value - offset);
                    int step = 1;
                    // Adds one to index in the same carry style; index ends as the rebuilt name's
                    // length.
                    while (step != 0) {
                        int next = index ^ step;
                        step = (index & step) << 1;
                        index = next;
                    }
                }
                animators[0] = ObjectAnimator.ofFloat(view, new String(chars, 0, index), values);
                animatorSet.playTogether(animators);
                // The result is left in the AnimatorSet, so null is returned.
                return null;
            }
            default:
                return super.dispatch(id, args);
        }
    }
}
