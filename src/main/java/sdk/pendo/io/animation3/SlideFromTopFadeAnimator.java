/*
 * Builds a two-animator entrance effect. runAnimation's case 5 plays two animators together. The
 * first runs a TextUnscrambler-named property from 0 to 1. The second moves a property from a
 * quarter of the view height above to 0. The second animator's name is rebuilt by an inline loop
 * from two ConstantSource-derived keys.
 */
package sdk.pendo.io.animation3;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantSource;
import app.flow.SeedState;
import app.flow.StateTableRandom;
import app.flow.TextUnscrambler;
import sdk.pendo.io.animation.BaseAnimation;

public class SlideFromTopFadeAnimator extends BaseAnimation {

    @Override
    public void prepare(View view) {
        runAnimation(246393, view);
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
                // Two StateTableRandom draws in order, one for each unscramble key.
                int state = StateTableRandom.nextInt();
                int state1 = StateTableRandom.nextInt();
                animators[0] = ObjectAnimator.ofFloat(view,
                        TextUnscrambler.unscramble("", (short) ((state | 0x77b2) & (~state | ~30642)),
                        (short) ((state1 | 0x1d7e) & (~state1 | ~7550))), new float[]{0.0F, 1.0F});
                // Height 200 gives -50 to 0.
                float[] values = {-view.getHeight() / 4.0F, 0.0F};
                // Decodes an obfuscated string at runtime.
                short key = (short) (ConstantSource.getConstant() ^ 0xffff9976);
                int state2 = ConstantSource.getConstant();
                // A second key, subtracted from each character below.
                short key1 = (short) (~-18674 & state2 | ~state2 & ~0x48f1);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec charClass = CharCodec.of(codePoint);
                    int value = charClass.toValue(codePoint);
                    int offset = key;
                    int carry = index;
                    while (carry != 0) {
                        int sum = offset ^ carry;
                        carry = (offset & carry) << 1;
                        offset = sum;
                    }
                    // The carry loop makes offset key + index, so each value becomes value + key +
                    // index - key1.
                    chars[index] = charClass.fromValue(offset + value - key1);
                    index++;
                }
                animators[1] = ObjectAnimator.ofFloat(view, new String(chars, 0, index), values);
                animatorSet.playTogether(animators);
                return null;
            }
            default:
                return super.dispatch(id, args);
        }
    }
}
