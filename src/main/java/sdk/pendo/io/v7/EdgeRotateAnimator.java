/*
 * Builds four float animators on a view and plays them together in the AnimatorSet supplied by
 * BaseAnimation. prepare passes a fixed selector to runAnimation, which reduces it modulo a
 * seed-mixed divisor and builds the animators only for remainder 5. Other remainders go to the
 * parent's dispatch, and the public dispatch override takes the same route. Each animator's
 * property name is computed at run time from per-call keys and per-character arithmetic. Its
 * values come from fixed offsets or from the view's size and padding.
 */
package sdk.pendo.io.v7;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.StateTableRandom;
import app.flow.ArrayIterable;
import app.flow.TransformingCollector5;
import app.flow.CharCodec;
import app.flow.CharReader;
import sdk.pendo.io.animation.BaseAnimation;

public class EdgeRotateAnimator extends BaseAnimation {
    private static final float ROTATION_DEGREE_OFFSET = 90f;

    @Override
    public void prepare(View target) {
        runAnimation(55641, target);
    }

    private Object runAnimation(int pendoInstanceId, Object... ApplicationContext) {
        // The default branch forwards this remainder, not the original selector, to the parent.
        int res = pendoInstanceId % (0x3a11b7a ^ SeedState.getSeed());
        switch (res) {
            case 5:
                View target = (View) ApplicationContext[0];
                float startX = target.getWidth() - target.getPaddingRight();
                    float endX = target.getHeight() - target.getPaddingBottom();
                    AnimatorSet set = getAnimatorSet();
                    Animator[] animators = new Animator[4];
                    float[] rotationValues = {ROTATION_DEGREE_OFFSET, 0};
                    int seed = ConstantProvider485.getValue();
                    // (s | k) & (~s | ~k) is s ^ k, so key is the seed XOR 0x9a9 cut to 16 bits; a
                    // seed of 0 gives 2473.
                    short key = (short) ((seed | 0x9a9) & (~seed | ~2473));
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    // decode each character by adding three times the key, the index and the value
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec charClass = CharCodec.of(ch);
                        int value = charClass.toValue(ch);
                        int sum = key + key;
                        int addend = key;
                        // Adds addend into sum without using +: XOR keeps the carry-free bits and
                        // the shifted AND moves carries left, so 6 + 3 goes 5 carry 4, then 1
                        // carry 8, then 9.
                        while (addend != 0) {
                            int partial = sum ^ addend;
                            addend = (sum & addend) << 1;
                            sum = partial;
                        }
                        int total = sum + index;
                        while (value != 0) {
                            int partial = total ^ value;
                            value = (total & value) << 1;
                            total = partial;
                        }
                        codes[index] = charClass.fromValue(total);
                        int carry = 1;
                        // The same carry loop adds 1, so index finishes as the number of
                        // characters written, which bounds the String built from codes.
                        while (carry != 0) {
                            int next = index ^ carry;
                            carry = (index & carry) << 1;
                            index = next;
                        }
                    }
                    animators[0] = ObjectAnimator.ofFloat(target, new String(codes, 0, index), rotationValues);
                    int seed1 = ConstantProvider485.getValue();
                    animators[1] = ObjectAnimator.ofFloat(target,
                            ArrayIterable.decodeText("", (short) ((seed1 | 0x2130) & (~seed1 | ~8496))),
                            new float[]{0, 1f});
                    float[] startValues = {startX, startX};
                    int seed2 = ConstantProvider485.getValue();
                    animators[2] = ObjectAnimator.ofFloat(target,
                            TransformingCollector5.decodeString("", (short) (~7724 & seed2 | ~seed2 & 0x1e2c)),
                            startValues);
                    float[] endValues = {endX, endX};
                    int seed3 = StateTableRandom.nextInt();
                    short offset = (short) (~4258 & seed3 | ~seed3 & 0x10a2);
                    int seed4 = StateTableRandom.nextInt();
                    short shift = (short) ((seed4 | 0x1992) & (~seed4 | ~6546));
                    int[] codes1 = new int["".length()];
                    CharReader reader1 = new CharReader("");
                    int index1 = 0;
                    while (reader1.hasNext()) {
                        int ch = reader1.next();
                        CharCodec charClass = CharCodec.of(ch);
                        // (offset & i) + (offset | i) is offset + i, so with offset 2, shift 1 and
                        // index 3, a value of 10 becomes 10 - 5 - 1 = 4.
                        codes1[index1] = charClass.fromValue(charClass.toValue(ch) - ((offset & index1) + (offset | index1)) - shift);
                        int carry = 1;
                        while (carry != 0) {
                            int next = index1 ^ carry;
                            carry = (index1 & carry) << 1;
                            index1 = next;
                        }
                    }
                    animators[3] = ObjectAnimator.ofFloat(target, new String(codes1, 0, index1), endValues);
                    // Only adds the four animators to the shared set so they run simultaneously;
                    // nothing here starts the set.
                    set.playTogether(animators);
                return null;
            default:
                return super.dispatch(res, ApplicationContext);
        }
    }

    @Override
    public Object dispatch(int pendoInstanceId, Object... ApplicationContext) {
        return runAnimation(pendoInstanceId, ApplicationContext);
    }
}
