/*
 * Sets up four float animators on a view in the inherited AnimatorSet: a move from minus
 * SLIDE_DISTANCE to 0, a change from 0 to 1, and two that hold a single value from the view's
 * padding or size. runAnimation does this only when the selector modulo a seed-mixed divisor is 5,
 * on both the prepare path and the dispatch override. Other remainders are forwarded to
 * BaseAnimation. Every property name is rebuilt per call from keys drawn from RandomSource,
 * SeedSourceFive, MersenneTwister and StateTableRandom, in this fixed order. Two of the names also
 * use the shared CollectionOps.keys table.
 */
package sdk.pendo.io.v7;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.StateTableRandom;
import app.flow.CollectionOps;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.MersenneTwister;
import sdk.pendo.io.animation.BaseAnimation;

public class EdgeSlideAnimator extends BaseAnimation {
    private static final float SLIDE_DISTANCE = 90f;

    @Override
    public void prepare(View target) {
        runAnimation(151017, target);
    }


    private Object runAnimation(int pendoInstanceId, Object... ApplicationContext) {
        int res = pendoInstanceId % (0x3a11b7a ^ SeedState.getSeed());
        switch (res) {
            case 5:
                View target = (View) ApplicationContext[0];

                    // The left padding alone, and height minus bottom padding, each later fill
                    // both ends of an array, so those two animators stay constant.
                    float startX = target.getPaddingLeft();
                    float endX = target.getHeight() - target.getPaddingBottom();
                    AnimatorSet set = getAnimatorSet();
                    Animator[] animators = new Animator[4];
                    float[] slideValues = {-SLIDE_DISTANCE, 0};
                    int seed = RandomSource.nextInt();
                    // a & s | ~s & ~a keeps the bits where s and a agree, so offset is ~(seed ^
                    // 0x2e39) cut to 16 bits; a seed of 0 gives -11834.
                    short offset = (short) (~-11834 & seed | ~seed & ~0x2e39);
                    int seed1 = RandomSource.nextInt();
                    // This form equals seed1 ^ 0xffffdb4b, and the short cast keeps only the low
                    // 16 bits.
                    short step = (short) ((seed1 | 0xffffdb4b) & (~seed1 | ~-9397));
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec charClass = CharCodec.of(ch);
                        int value = charClass.toValue(ch);
                        int scaled = index * step;
                        // The mask expression is offset ^ scaled, so each code is value minus
                        // (offset XOR index*step); at index 0 it subtracts offset itself.
                        codes[index] = charClass.fromValue(value - (~offset & scaled | ~scaled & offset));
                        int carry = 1;
                        while (carry != 0) {
                            int next = index ^ carry;
                            carry = (index & carry) << 1;
                            index = next;
                        }
                    }
                    animators[0] = ObjectAnimator.ofFloat(target, new String(codes, 0, index), slideValues);
                    float[] fadeValues = {0, 1f};
                    short key = (short) (SeedSourceFive.getValue() ^ 0x6f51);
                    int[] codes1 = new int["".length()];
                    CharReader reader1 = new CharReader("");
                    int index1 = 0;
                    // decode each character by adding key, index and value with carry loops
                    while (reader1.hasNext()) {
                        int ch = reader1.next();
                        CharCodec charClass = CharCodec.of(ch);
                        int value = charClass.toValue(ch);
                        // Starts from key, then adds index1 and value with the carry loops, giving
                        // key + index1 + value; key 4, index 2 and value 7 give 13.
                        int sum = key;
                        int addend = index1;
                        while (addend != 0) {
                            int partial = sum ^ addend;
                            addend = (sum & addend) << 1;
                            sum = partial;
                        }
                        while (value != 0) {
                            int partial = sum ^ value;
                            value = (sum & value) << 1;
                            sum = partial;
                        }
                        codes1[index1] = charClass.fromValue(sum);
                        int carry = 1;
                        while (carry != 0) {
                            int next = index1 ^ carry;
                            carry = (index1 & carry) << 1;
                            index1 = next;
                        }
                    }
                    animators[1] = ObjectAnimator.ofFloat(target, new String(codes1, 0, index1), fadeValues);
                    float[] startValues = {startX, startX};
                    int seed2 = MersenneTwister.nextInt();
                    short key2 = (short) (~17850 & seed2 | ~seed2 & 0x45ba);
                    int[] codes2 = new int["".length()];
                    CharReader reader2 = new CharReader("");
                    int index2 = 0;
                    while (reader2.hasNext()) {
                        int ch = reader2.next();
                        CharCodec charClass = CharCodec.of(ch);
                        int value = charClass.toValue(ch);
                        short[] keys = CollectionOps.keys;
                        // Cycles through the shared table by position; an empty CollectionOps.keys
                        // would make this modulo throw ArithmeticException.
                        short keyPart = keys[index2 % keys.length];
                        int doubled = key2 + key2;
                        // (d & i) + (d | i) is d + i, so shifted is twice key2 plus index2; key2 5
                        // at index 3 gives 13.
                        int shifted = (doubled & index2) + (doubled | index2);
                        // The same XOR identity makes this (keyPart ^ shifted) + value.
                        codes2[index2] = charClass.fromValue(((keyPart | shifted) & (~keyPart | ~shifted)) + value);
                        // (i & 1) + (i | 1) is i + 1: 4 gives 0 + 5 and 5 gives 1 + 5.
                        index2 = (index2 & 1) + (index2 | 1);
                    }
                    animators[2] = ObjectAnimator.ofFloat(target, new String(codes2, 0, index2), startValues);
                    float[] endValues = {endX, endX};
                    int seed3 = StateTableRandom.nextInt();
                    short key3 = (short) ((seed3 | 0x11fd) & (~seed3 | ~4605));
                    short step3 = (short) (StateTableRandom.nextInt() ^ 0xda9);
                    int[] codes3 = new int["".length()];
                    CharReader reader3 = new CharReader("");
                    int index3 = 0;
                    while (reader3.hasNext()) {
                        int ch = reader3.next();
                        CharCodec charClass = CharCodec.of(ch);
                        int value = charClass.toValue(ch);
                        short[] keys = CollectionOps.keys;
                        short keyPart = keys[index3 % keys.length];
                        // (k & k) + (k | k) is k + k, so base is twice key3.
                        int base = (key3 & key3) + (key3 | key3);
                        int scaled = index3 * step3;
                        // Because + binds tighter than ^, the code is (keyPart ^ (base +
                        // index3*step3)) + value.
                        codes3[index3] = charClass.fromValue((keyPart ^ (base & scaled) + (base | scaled)) + value);
                        index3 = (index3 & 1) + (index3 | 1);
                    }
                    animators[3] = ObjectAnimator.ofFloat(target, new String(codes3, 0, index3), endValues);
                    // All four animators join the same set to run together; the set is not started
                    // here.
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
