/*
 * Creates an animation that fades one value from 1 to 0 while moving another from 0 to the gap
 * between the view's top and its parent's bottom. prepare passes a fixed opcode into
 * runVerticalSlideToBottom, which reduces it modulo a divisor built from SeedState's seed; a
 * result of 5 fills the inherited AnimatorSet, and any other result goes to
 * BaseAnimation.dispatch. The first property name is rebuilt in a local loop, and the second comes
 * from IndexedMapIterator.decodeText; all four keys are derived from ConstantProvider485.
 */
package sdk.pendo.io.slide;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantProvider485;
import app.flow.IndexedMapIterator;
import app.flow.SeedState;
import sdk.pendo.io.animation.BaseAnimation;

public class VerticalSlideToBottom extends BaseAnimation {

    private Object runVerticalSlideToBottom(int opcode, Object... args) {
        int code = opcode % (0x3a11b7a ^ SeedState.getSeed());
        switch (code) {
            case 5:
                View view = (View)args[0];

                // With a 1600-px parent and top 400 this is 1200, where the second animator ends;
                // the view's parent must be a laid-out ViewGroup.
                int translationY = ((ViewGroup) view.getParent()).getHeight() - view.getTop();

                AnimatorSet animatorSet = getAnimatorSet();

                // Decode the property name of the alpha animator
                short shift = (short) (ConstantProvider485.getValue() ^ 0x530);
                short offset = (short) (ConstantProvider485.getValue() ^ 0x57c3);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec charClass = CharCodec.forCodePoint(codePoint);
                    // Each code is raised by shift + offset + its position, both keys cut to 16
                    // bits before the sum.
                    codes[length] = charClass.fromCode(shift + length + charClass.toCode(codePoint) + offset);
                    length++;
                }

                // The first value falls 1 to 0 while the second rises 0 to translationY, started
                // together.
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(view, new String(codes, 0, length), 1, 0),
                        ObjectAnimator.ofFloat(view, IndexedMapIterator.decodeText("", (short) (ConstantProvider485.getValue() ^ 0x3e4d), (short) (ConstantProvider485.getValue() ^ 0x29b8)), 0, translationY)
                );

                return null;
        }

        return super.dispatch(code, args);
    }

    @Override
    public void prepare(View view) {
		runVerticalSlideToBottom(51667, view);
	}

	@Override
	public Object dispatch(int code, Object... args) {
		return runVerticalSlideToBottom(code, args);
	}
}
