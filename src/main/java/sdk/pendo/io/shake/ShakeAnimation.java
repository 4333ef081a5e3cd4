/*
 * Builds a shake effect on a view as two float animators that the base class's animator set plays
 * together: one runs through offsets scaled to the view's width, the other through small fixed
 * values. prepare sends a fixed ordinal through perform, which reduces it against a runtime value
 * and runs animate only when the result is 5, handing every other result to the base dispatch.
 * Each animator's property name is built character by character with its own key.
 */
package sdk.pendo.io.shake;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.RandomSource;
import app.flow.RandomSource2;
import app.flow.SeedState;
import sdk.pendo.io.animation.BaseAnimation;

public class ShakeAnimation extends BaseAnimation {

    @Override
    public void prepare(View view) {
        perform(119225, view);
    }

    @Override
    public Object dispatch(int ordinal, Object... args) {
        return perform(ordinal, args);
    }

    private Object perform(int ordinal, Object... args) {
        // The divisor is computed at runtime, so which case runs depends on that value, and a zero
        // divisor would throw ArithmeticException.
        int op = ordinal % (0x3a11b7a ^ RandomSource.value());
        switch (op) {
            case 5:
                animate((View) (args[0]));
                return null;
            default:
                return super.dispatch(op, args);
        }
    }

    private void animate(View view) {
        // One percent of the width; a 300-pixel view gives 3, so the -25 keyframe becomes -75.
        float offset = (float) ((float) view.getWidth() / 100.0);

        // This method only fills the base class's set and does not start it.
        AnimatorSet s = getAnimatorSet();
        Animator[] animators = new Animator[2];

        // Property names are decoded at runtime
        short key = (short) (SeedState.value() ^ -11163);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec charClass = CharCodec.forChar(c);
            // Each code is shifted by twice the key plus the character's index before being mapped
            // back into its class.
            codes[length] = charClass.fromCode(key + key + length + charClass.codeOf(c));
            length++;
        }
        // Keyframes alternate in sign with shrinking size and end at zero.
        animators[0] = ObjectAnimator.ofFloat(view, new String(codes, 0, length),
                0.f * offset, -25 * offset, 20 * offset, -15 * offset,
                10 * offset, -5 * offset, 0.f * offset, 0.f);

        short key2 = (short) (RandomSource2.value() ^ -21264);
        int[] codes2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int length2 = 0;
        while (reader2.hasNext()) {
            int c = reader2.next();
            CharCodec charClass = CharCodec.forChar(c);
            // Subtracts the key XORed with the index, so each position gets a different shift.
            codes2[length2] = charClass.fromCode(charClass.codeOf(c) - (key2 ^ length2));
            length2++;
        }
        // Unscaled values, also alternating and shrinking to 0.
        animators[1] = ObjectAnimator.ofFloat(view, new String(codes2, 0, length2),
                0, -5, 3, -3, 2, -1, 0);

        s.playTogether(animators);
    }
}
