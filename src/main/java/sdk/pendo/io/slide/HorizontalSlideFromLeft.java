/*
 * Builds a two-animator exit/entry effect for a view: prepare sends a fixed opcode into
 * runHorizontalSlideFromLeft, which reduces it modulo a divisor built from SeedState's seed and,
 * when the result is 5, adds two animators to the inherited AnimatorSet. Any other result,
 * including codes arriving through dispatch, goes through the same reduction and then to
 * BaseAnimation.dispatch. The first animator's property name is rebuilt character by character
 * here, and the second's comes from ArrayIterable.decryptString.
 */
package sdk.pendo.io.slide;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import app.flow.ArrayIterable;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.RandomSource;
import app.flow.SeedState;
import app.flow.StateTableRandom;
import sdk.pendo.io.animation.BaseAnimation;

public class HorizontalSlideFromLeft extends BaseAnimation {

    private Object runHorizontalSlideFromLeft(int opcode, Object... args) {
        // The divisor follows SeedState's current seed, so which case an opcode reaches depends on
        // that shared state; super.dispatch receives the reduced value, not the caller's.
        int code = opcode % (0x3a11b7a ^ SeedState.getSeed());
        switch (code) {
            case 5:
                View view = (View)args[0];

                int parentWidth = ((ViewGroup) view.getParent()).getWidth();
                // This is the gap from the view's left edge to its parent's right edge: a 1080-px
                // parent and left 40 give 1040, so the second animator starts at -1040. The view
                // must already sit in a laid-out ViewGroup.
                int translationX = parentWidth - view.getLeft();

                AnimatorSet animatorSet = getAnimatorSet();

                // Decode the property name of the alpha animator
                short shift = (short) (RandomSource.nextInt() ^ 0xffffa06e);
                // Both keys are cut to 16 bits by the casts; each code point moves within its
                // CharCodec class by minus (shift + index) plus offset, so the same character
                // decodes differently at each position.
                short offset = (short) (RandomSource.nextInt() ^ 0xffff8e9e);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec charClass = CharCodec.forCodePoint(codePoint);
                    codes[length] = charClass.fromCode(charClass.toCode(codePoint) - (shift + length) + offset);
                    length++;
                }

                // playTogether starts both at once: the first value runs 0 to 1 while the second
                // returns from -translationX to 0.
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(view, new String(codes, 0, length), 0, 1),
                        ObjectAnimator.ofFloat(view, ArrayIterable.decryptString("", (short) (StateTableRandom.nextInt() ^ 0x2876), (short) (StateTableRandom.nextInt() ^ 0x58c3)), -translationX, 0)
                );

                return null;
        }

        return super.dispatch(code, args);
    }

    @Override
    public void prepare(View view) {
		runHorizontalSlideFromLeft(55641, view);
	}

	@Override
	public Object dispatch(int code, Object... args) {
		return runHorizontalSlideFromLeft(code, args);
	}
}
