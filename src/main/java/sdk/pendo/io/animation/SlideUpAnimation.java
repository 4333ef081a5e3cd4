/*
 * Builds a slide-up entry animation for a view. prepare passes code 5 to invokeCase, which reaches
 * case 5 whenever the divisor from SeedState exceeds 5. That case creates four float
 * ObjectAnimators on the view, with property names built at run time. They are added with
 * playTogether to the set from getAnimatorSet, so they run in parallel once that set is started
 * elsewhere. Other remainders go to the base class dispatch.
 */
package sdk.pendo.io.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.UByteArrayIterator;
import sdk.pendo.io.animation.BaseAnimation;

public class SlideUpAnimation extends BaseAnimation {

    @Override
    public void prepare(View viewToAnimate) {
invokeCase(5, viewToAnimate);
    }

private Object invokeCase(int code, Object... args) {
        int caseId = code % (0x3a11b7a ^ SeedState.value());
        switch (caseId) {
            case 5: {
                View viewToAnimate = (View) args[0];
                // This is the distance from the view's top to the bottom of its parent. The parent
                // must be a ViewGroup or the cast throws, and a view with no parent fails here.
                // For a parent 900 high and a top of 700 this is 200.
                int height = ((ViewGroup) viewToAnimate.getParent()).getHeight() - viewToAnimate.getTop();
AnimatorSet animatorSet = getAnimatorSet();
                Animator[] animators1 = new Animator[4];
                // The values 0, 1, 1 reach full value at the halfway keyframe and hold there.
                animators1[0] = ObjectAnimator.ofFloat(viewToAnimate, UByteArrayIterator.decode("", (short) (SeedState.value() ^ 0x2553)), new float[]{0.0F, 1.0F, 1.0F});
                float[] floats1 = new float[]{0.1F, 0.475F, 1.0F};
                int seed = SeedSourceFive.value();
                short key = (short) (seed ^ 0x6cfc);
                // decode the obfuscated property name
                int[] decoded = new int["".length()];
                CharReader iterator = new CharReader("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.nextChar();
                    CharCodec cls = CharCodec.forCode(codePoint);
                    int value = cls.encodedLength(codePoint);
                    // Each char is shifted by twice the key plus its index before the codec maps
                    // it back.
                    decoded[count] = cls.mapChar(key + key + count + value);
                    count++;
                }
                animators1[1] = ObjectAnimator.ofFloat(viewToAnimate, new String(decoded, 0, count), floats1);
                float[] floats2 = new float[]{0.1F, 0.475F, 1.0F};
                short key2 = (short) (SeedSourceFive.value() ^ 0x28cc);
                // decode the obfuscated property name
                int[] decoded2 = new int["".length()];
                CharReader iterator2 = new CharReader("");
                int count2 = 0;
                while (iterator2.hasNext()) {
                    int codePoint = iterator2.nextChar();
                    CharCodec cls = CharCodec.forCode(codePoint);
                    // Here the shift is the index XORed with key2, subtracted from the codec
                    // value.
                    decoded2[count2] = cls.mapChar(cls.encodedLength(codePoint) - (count2 ^ key2));
                    count2++;
                }
                animators1[2] = ObjectAnimator.ofFloat(viewToAnimate, new String(decoded2, 0, count2), floats2);
                float[] floats3 = new float[3];
                // The view slides up from below the parent's bottom, past its resting place to
                // -60, then settles at 0. With a height of 200 the keyframes are 200, -60, 0.
                floats3[0] = height;
                floats3[1] = -60.0F;
                floats3[2] = 0.0F;
                int seed3 = SeedState.value();
                short key3 = (short) (seed3 ^ 0x710e);
                short shift3 = (short) (SeedState.value() ^ 0x3dfb);
                // decode the obfuscated property name
                int[] decoded3 = new int["".length()];
                CharReader iterator3 = new CharReader("");
                int count3 = 0;
                while (iterator3.hasNext()) {
                    int codePoint = iterator3.nextChar();
                    CharCodec cls = CharCodec.forCode(codePoint);
                    decoded3[count3] = cls.mapChar(cls.encodedLength(codePoint) - (key3 + count3) - shift3);
                    count3++;
                }
                animators1[3] = ObjectAnimator.ofFloat(viewToAnimate, new String(decoded3, 0, count3), floats3);
                 animatorSet.playTogether(animators1);
                 return null;
            }
            default:
                // The reduced caseId, not the original code, is forwarded.
                return super.dispatch(caseId, args);
        }
    }

    @Override
    public Object dispatch(int code, Object... args) {
return invokeCase(code, args);
    }
}
