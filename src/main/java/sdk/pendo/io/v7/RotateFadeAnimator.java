/*
 * Creates four float animators for a view in the AnimatorSet from BaseAnimation. They are a change
 * from minus ROTATION_DEGREE_OFFSET to 0, a change from 0 to 1, and two single-value holds taken
 * from the view's size and padding. runAnimation acts only when the selector modulo a
 * SeedState-mixed divisor is 5, whether reached from prepare or from the dispatch override.
 * Otherwise it forwards the remainder to the parent. Three property names come from static decode
 * helpers given 16-bit keys, and one is built inline from a SeedState key and the
 * CollectionOps.keys table.
 */
package sdk.pendo.io.v7;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.flow.SeedState;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.ArrayIterable;
import app.flow.ParameterCountComparator;
import app.flow.SemaphoreCancelHandler;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.MersenneTwister;
import sdk.pendo.io.animation.BaseAnimation;

public class RotateFadeAnimator extends BaseAnimation {
    private static final float ROTATION_DEGREE_OFFSET = 90f;

    @Override
    public void prepare(View target) {
        runAnimation(286133, target);
    }

    private Object runAnimation(int pendoInstanceId, Object... ApplicationContext) {
        int res = pendoInstanceId % (0x3a11b7a ^ SeedState.getSeed());
        switch (res) {
            case 5:
                View target = (View) ApplicationContext[0];
                float startX = target.getWidth() - target.getPaddingRight();
                float endX = target.getHeight() - target.getPaddingBottom();
                AnimatorSet set = getAnimatorSet();
                Animator[] animators = new Animator[4];
                // Two MersenneTwister draws supply the decode keys; the second is XORed with
                // 0x2b5a through the (s | k) & (~s | ~k) form.
                short key = (short) (MersenneTwister.nextInt() ^ 0x7624);
                int seed = MersenneTwister.nextInt();
                animators[0] = ObjectAnimator.ofFloat(target,
                        ArrayIterable.decodeText("", key, (short) ((seed | 0x2b5a) & (~seed | ~11098))),
                        new float[]{-ROTATION_DEGREE_OFFSET, 0});
                float[] fadeValues = {0, 1f};
                int seed1 = SeedState.getSeed();
                short offset = (short) ((seed1 | 0x2eaf) & (~seed1 | ~11951));
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec charClass = CharCodec.of(ch);
                    int value = charClass.toValue(ch);
                    short[] keys = CollectionOps.keys;
                    // Table entries repeat by position modulo its length, so an empty table would
                    // throw ArithmeticException.
                    short keyPart = keys[index % keys.length];
                    int shifted = offset + index;
                    // The mask form is shifted ^ keyPart, so each code is value minus ((offset +
                    // index) XOR keyPart); offset 1, index 2 and keyPart 3 subtract 0.
                    codes[index] = charClass.fromValue(value - (~shifted & keyPart | ~keyPart & shifted));
                    // (i & 1) + (i | 1) equals i + 1, so index ends at the character count.
                    index = (index & 1) + (index | 1);
                }
                animators[1] = ObjectAnimator.ofFloat(target, new String(codes, 0, index), fadeValues);
                float[] startValues = {startX, startX};
                int seed2 = MersenneTwister.nextInt();
                animators[2] = ObjectAnimator.ofFloat(target,
                        SemaphoreCancelHandler.decryptString("", (short) ((seed2 | 0x27a7) & (~seed2 | ~10151)),
                                (short) (MersenneTwister.nextInt() ^ 0x592)), startValues);
                float[] endValues = {endX, endX};
                animators[3] = ObjectAnimator.ofFloat(target,
                        ParameterCountComparator.unscramble("", (short) (ConstantSource.getValue() ^ 0xffffc39b)),
                        endValues);
                set.playTogether(animators);
                // Breaks to the shared return null below; only the default branch returns the
                // parent's result.
                break;

            default:
                return super.dispatch(res, ApplicationContext);
        }
        return null;
    }

    @Override
    public Object dispatch(int pendoInstanceId, Object... ApplicationContext) {
        return runAnimation(pendoInstanceId, ApplicationContext);
    }
}
