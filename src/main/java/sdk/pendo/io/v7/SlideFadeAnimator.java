/*
 * Builds two float animators on a view and adds them to BaseAnimation's AnimatorSet to run
 * together. One moves from minus SLIDE_DISTANCE to 0 and the other changes from 0 to 1.
 * runAnimation does this only when the selector modulo a SeedState-mixed divisor is 5, for both
 * prepare and the dispatch override. Other remainders go to the parent's dispatch. Both property
 * names are derived at call time from 16-bit keys.
 */
package sdk.pendo.io.v7;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.StateTableRandom;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.StringDecoderC;
import sdk.pendo.io.animation.BaseAnimation;

public class SlideFadeAnimator extends BaseAnimation {
    private static final float SLIDE_DISTANCE = 200f;

    @Override
    public void prepare(View target) {
        runAnimation(123199, target);
    }

    private Object runAnimation(int pendoInstanceId, Object... ApplicationContext) {
        int res = pendoInstanceId % (0x3a11b7a ^ SeedState.getSeed());
        switch (res) {
            case 5:
                View target = (View) ApplicationContext[0];
                AnimatorSet set = getAnimatorSet();
                Animator[] animators = new Animator[2];
                float[] slideValues = {-SLIDE_DISTANCE, 0};
                int seed = ConstantProvider485.getValue();
                // The mask form is seed ^ 0x786f, so a seed of 0 gives a key of 30831.
                short key = (short) (~30831 & seed | ~seed & 0x786f);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                // decode each character by adding the key and index with carry loops
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec charClass = CharCodec.of(ch);
                    int value = charClass.toValue(ch);
                    // The mask form is index ^ key, to which the loop below adds value; key 5,
                    // index 1 and value 10 give 4 + 10 = 14.
                    int sum = ~index & key | ~key & index;
                    while (value != 0) {
                        int partial = sum ^ value;
                        value = (sum & value) << 1;
                        sum = partial;
                    }
                    codes[index] = charClass.fromValue(sum);
                    int carry = 1;
                    while (carry != 0) {
                        int next = index ^ carry;
                        carry = (index & carry) << 1;
                        index = next;
                    }
                }
                animators[0] = ObjectAnimator.ofFloat(target, new String(codes, 0, index), slideValues);
                // StateTableRandom is drawn twice in this order: the first result is XORed with
                // 0xdce and the second with 0x7efb.
                short firstKey = (short) (StateTableRandom.nextInt() ^ 0xdce);
                int seed1 = StateTableRandom.nextInt();
                animators[1] = ObjectAnimator.ofFloat(target,
                        StringDecoderC.decode("", firstKey, (short) ((seed1 | 0x7efb) & (~seed1 | ~32507))),
                        new float[]{0, 1f});
                set.playTogether(animators);
                return null;
            default:
                // Other remainders return whatever the parent's dispatch yields.
                return super.dispatch(res, ApplicationContext);

        }

    }

    @Override
    public Object dispatch(int pendoInstanceId, Object... ApplicationContext) {
        return runAnimation(pendoInstanceId, ApplicationContext);
    }
}
