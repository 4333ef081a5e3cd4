/*
 * Prepares four float animators on a view in BaseAnimation's AnimatorSet: one from 90 to 0, one
 * from 0 to 1, and two that each hold a single value. Those two values are the left padding and
 * height minus bottom padding. runAnimation acts only when the selector modulo a SeedState-mixed
 * divisor is 5, whether reached from prepare or from the dispatch override. Otherwise it forwards
 * the remainder to the parent. Property names come from decode helpers or from one inline loop,
 * each fed 16-bit keys.
 */
package sdk.pendo.io.v7;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.CombineFlow;
import app.flow.ArrayOps3;
import app.flow.RandomSource2;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.NameDecoder;
import app.flow.MersenneTwister;
import sdk.pendo.io.animation.BaseAnimation;

public class ScaleRotateAnimator extends BaseAnimation {
    @Override
    public void prepare(View target) {
        runAnimation(270237, target);
    }

    private Object runAnimation(int pendoInstanceId, Object... ApplicationContext) {
        int res = pendoInstanceId % (0x3a11b7a ^ SeedState.getSeed());
        switch (res) {
            case 5:
                View target = (View) ApplicationContext[0];
                float startX = target.getPaddingLeft();
                float endX = target.getHeight() - target.getPaddingBottom();
                AnimatorSet set = getAnimatorSet();
                Animator[] animators = new Animator[4];
                int seed = SeedSourceFive.getValue();
                animators[0] = ObjectAnimator.ofFloat(target,
                        NameDecoder.decode("", (short) (~13497 & seed | ~seed & 0x34b9)), new float[]{90f, 0});
                float[] fadeValues = {0, 1f};
                short key = (short) (MersenneTwister.nextInt() ^ 0xfc7);
                int seed1 = MersenneTwister.nextInt();
                short step = (short) ((seed1 | 0x42de) & (~seed1 | ~17118));
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec charClass = CharCodec.of(ch);
                    // Because * binds before ^, each code is ((index * step) ^ key) + value; with
                    // step 2, key 1 and index 3, the added part is 7.
                    codes[index] = charClass.fromValue((index * step ^ key) + charClass.toValue(ch));
                    index++;
                }
                animators[1] = ObjectAnimator.ofFloat(target, new String(codes, 0, index), fadeValues);
                float[] startValues = {startX, startX};
                int seed2 = SeedState.getSeed();
                animators[2] = ObjectAnimator.ofFloat(target,
                        CombineFlow.decryptString("", (short) ((seed2 | 0x42ce) & (~seed2 | ~17102))), startValues);
                float[] endValues = {endX, endX};
                int seed3 = RandomSource2.initAndGetInt();
                int seed4 = RandomSource2.initAndGetInt();
                animators[3] = ObjectAnimator.ofFloat(target,
                        ArrayOps3.decodeText("", (short) (~-30547 & seed3 | ~seed3 & ~0x7752),
                                (short) ((seed4 | 0xffff9058) & (~seed4 | ~-28584))), endValues);
                set.playTogether(animators);
                // Falls through to the single return null; only other remainders return the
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
