/*
 * Sets up a view animation whose first value runs from 0 to 1 while a second returns to 0 from
 * minus the sum of the view's top and its parent's height. prepare sends a fixed opcode to
 * runVerticalSlideFromTop, which reduces it modulo a divisor derived from SeedState's seed; only a
 * result of 5 builds the animators, and every other result is forwarded to BaseAnimation.dispatch.
 * The first property name comes from ShortArraySequence.decodeString with two RandomSource keys,
 * and the second from a local loop keyed by SeedSourceFive.
 */
package sdk.pendo.io.slide;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.RandomSource;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.ShortArraySequence;
import sdk.pendo.io.animation.BaseAnimation;

public class VerticalSlideFromTop extends BaseAnimation {

    private Object runVerticalSlideFromTop(int opcode, Object... args) {
        int code = opcode % (0x3a11b7a ^ SeedState.getSeed());
        switch (code) {
            case 5:
                View view = (View)args[0];

                int top = view.getTop();
                // Both values come from layout, so the view must be attached to a ViewGroup that
                // has been measured.
                int parentHeight = ((ViewGroup) view.getParent()).getHeight();

                AnimatorSet animatorSet = getAnimatorSet();
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, ShortArraySequence.decodeString("", (short) (RandomSource.nextInt() ^ 0xffffeef9), (short) (RandomSource.nextInt() ^ 0xffffbdf0)), 0, 1);

                // Decode the property name of the translation animator
                short shift = (short) (SeedSourceFive.getSeed() ^ 0x4eb5);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec charClass = CharCodec.forCodePoint(codePoint);
                    // Each code is lowered by shift plus its position: position 2 becomes code −
                    // (shift + 2).
                    codes[length] = charClass.fromCode(charClass.toCode(codePoint) - (shift + length));
                    length++;
                }

                animatorSet.playTogether(
                        alphaAnimator,
                        ObjectAnimator.ofFloat(view, new String(codes, 0, length), -((top & parentHeight) + (top | parentHeight)), 0)
                );

                return null;
        }

        return super.dispatch(code, args);
    }

    @Override
    public void prepare(View view) {
		runVerticalSlideFromTop(381509, view);
	}

	@Override
	public Object dispatch(int code, Object... args) {
		return runVerticalSlideFromTop(code, args);
	}
}
