/*
 * Builds a two-part animation for a view inside a ViewGroup: one value runs from 0 to 1 and
 * another from the gap between the view's top and its parent's bottom back to 0. prepare passes a
 * fixed opcode to runVerticalSlideFromBottom, which reduces it modulo a divisor from SeedState's
 * seed; only a result of 5 builds the animators, with other results going to
 * BaseAnimation.dispatch. The first property name comes from
 * ParameterCountComparator.decodeString, and the second is rebuilt in a local loop.
 */
package sdk.pendo.io.slide;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.MersenneTwister;
import app.flow.ParameterCountComparator;
import app.flow.SeedState;
import sdk.pendo.io.animation.BaseAnimation;

public class VerticalSlideFromBottom extends BaseAnimation {

    private Object runVerticalSlideFromBottom(int opcode, Object... args) {
        int code = opcode % (0x3a11b7a ^ SeedState.getSeed());
        switch (code) {
            case 5:
                View view = (View)args[0];

                // For a parent 1920 px tall and a view at top 600 this is 1320, the start value of
                // the second animator; the view's parent must be a laid-out ViewGroup.
                int translationY = ((ViewGroup) view.getParent()).getHeight() - view.getTop();

                AnimatorSet animatorSet = getAnimatorSet();
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, ParameterCountComparator.decodeString("", (short) (MersenneTwister.nextInt() ^ 0x4960)), 0, 1);

                // Decode the property name of the translation animator
                short shift = (short) (SeedState.getSeed() ^ 0x7863);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec charClass = CharCodec.forCodePoint(codePoint);
                    // Here the index is XORed with shift rather than added, so the key for
                    // position i is (i XOR shift), then added to the code within its CharCodec
                    // class.
                    codes[length] = charClass.fromCode((length ^ shift) + charClass.toCode(codePoint));
                    length++;
                }

                // Both animators play together; the second falls from translationY to 0.
                animatorSet.playTogether(
                        alphaAnimator,
                        ObjectAnimator.ofFloat(view, new String(codes, 0, length), translationY, 0)
                );

                return null;
        }

        return super.dispatch(code, args);
    }

    @Override
    public void prepare(View view) {
		runVerticalSlideFromBottom(51667, view);
	}

	@Override
	public Object dispatch(int code, Object... args) {
		return runVerticalSlideFromBottom(code, args);
	}
}
