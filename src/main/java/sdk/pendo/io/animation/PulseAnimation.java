/*
 * Builds a four-part entry animation for a view. prepare hands the view to invokeCase, which
 * reduces the call code by a divisor taken from SeedState. Case 5 creates four float
 * ObjectAnimators on the view, whose property names are built at run time by character loops or
 * helper calls. The animators are attached with playTogether to the set from getAnimatorSet, so
 * they start together when that set is started elsewhere. Codes that land in any other case fall
 * through to the base class dispatch.
 */
package sdk.pendo.io.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.ConstantProvider485;
import app.flow.MersenneTwister;
import app.flow.PairKeyDecoder;
import app.flow.RandomSource;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.TextDecoder;
import sdk.pendo.io.animation.BaseAnimation;

public class PulseAnimation extends BaseAnimation {
    @Override
    public void prepare(View viewToAnimate) {
invokeCase(306003, viewToAnimate);
    }

private Object invokeCase(int code, Object... args) {
        // The remainder, not the original code, is what reaches super.dispatch, so dispatch
        // callers get base-class behaviour for every remainder except 5.
        int caseId = code % (0x3a11b7a ^ SeedState.value());
        switch (caseId) {
            case 5: {
                // args must hold a View first, or the cast or index throws.
                View viewToAnimate = (View) args[0];
                AnimatorSet animatorSet = getAnimatorSet();

                Animator[] animators1 = new Animator[4];
                float[] floats1 = new float[]{0.1F, 0.475F, 1.0F};
                short key = (short) (RandomSource.value() ^ 0xffff9dce);
                short step = (short) (RandomSource.value() ^ 0xffffd941);
                // decode the obfuscated property name
                int[] decoded = new int["".length()];
                CharReader iterator = new CharReader("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.nextChar();
                    CharCodec cls = CharCodec.forCode(codePoint);
                    int value = cls.encodedLength(codePoint);
                    // Each output char is the codec value of the input minus (index * step) XOR
                    // key, so the shift changes with position.
                    decoded[count] = cls.mapChar(value - ((count * step) ^ key));
                    count++;
                }
                animators1[0] = ObjectAnimator.ofFloat(viewToAnimate, new String(decoded, 0, count), floats1);
                int seed = SeedSourceFive.value();
                animators1[1] = ObjectAnimator.ofFloat(viewToAnimate, TextDecoder.decode("", (short) (seed ^ 0x2d89)), new float[]{0.1F, 0.475F, 1.0F});
                float[] floats2 = new float[3];
                int width = viewToAnimate.getWidth();
                int paddingRight = viewToAnimate.getPaddingRight();
                // The view starts off by its width plus right padding, overshoots to -48 and
                // settles at 0. For width 300 and padding 20 the keyframes are 320, -48, 0.
                floats2[0] = width + paddingRight;
                floats2[1] = -48.0F;
                floats2[2] = 0.0F;
                short key2 = (short) (MersenneTwister.nextInt() ^ 0x459f);
                // decode the obfuscated property name
                int[] decoded2 = new int["".length()];
                CharReader iterator2 = new CharReader("");
                int count2 = 0;
                while (iterator2.hasNext()) {
                    int codePoint = iterator2.nextChar();
                    CharCodec cls = CharCodec.forCode(codePoint);
                    int value = cls.encodedLength(codePoint);
                    short[] table = CollectionOps.table;
                    // The per-index offset comes from the shared CollectionOps table, cycled by
                    // count modulo its length.
                    short tableEntry = table[count2 % table.length];
                    decoded2[count2] = cls.mapChar((tableEntry ^ (key2 + key2 + count2)) + value);
                    count2++;
                }
                animators1[2] = ObjectAnimator.ofFloat(viewToAnimate, new String(decoded2, 0, count2), floats2);
                int seed2 = ConstantProvider485.value();
                // The values 0, 1, 1 reach full value at the halfway keyframe and hold it, since
                // ofFloat spreads keyframes evenly over the duration.
                animators1[3] = ObjectAnimator.ofFloat(viewToAnimate, PairKeyDecoder.decode("", (short) (seed2 ^ 0x520b), (short) (ConstantProvider485.value() ^ 0x6fec)), new float[]{0.0F, 1.0F, 1.0F});
                 animatorSet.playTogether(animators1);
                 return null;
            }
            default:
                return super.dispatch(caseId, args);
        }
    }

    @Override
    public Object dispatch(int code, Object... args) {
return invokeCase(code, args);
    }
}
