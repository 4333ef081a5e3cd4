/*
 * Creates an animation that fades one view property from 1 to 0 while moving a second from 0 to
 * the distance between the view's left edge and its parent's right edge. prepare sends a fixed
 * opcode into runHorizontalSlideToRight, which reduces it modulo a divisor built from SeedState's
 * seed; a result of 5 fills the inherited AnimatorSet, and every other result goes to
 * BaseAnimation.dispatch. The first property name is decoded in a local loop whose keys also come
 * from SeedState, and the second through UByteArrayIterator.decodeString with a StateTableRandom
 * key.
 */
package sdk.pendo.io.slide;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.SeedState;
import app.flow.StateTableRandom;
import app.flow.UByteArrayIterator;
import sdk.pendo.io.animation.BaseAnimation;

public class HorizontalSlideToRight extends BaseAnimation {

    private Object runHorizontalSlideToRight(int opcode, Object... args) {
        int code = opcode % (0x3a11b7a ^ SeedState.getSeed());
        switch (code) {
            case 5:
                View view = (View)args[0];

                int parentWidth = ((ViewGroup) view.getParent()).getWidth();
                // With a 1080-px parent and left 200 this is 880, the end value of the second
                // animator; the view must be attached to a laid-out ViewGroup.
                int translationX = parentWidth - view.getLeft();

                AnimatorSet animatorSet = getAnimatorSet();

                // Decode the property name of the alpha animator
                short shift = (short) (SeedState.getSeed() ^ 0x6831);
                // Both keys read the same seed that sets the dispatch divisor, so changing
                // SeedState changes the decoded name too.
                short step = (short) (SeedState.getSeed() ^ 0x4cbe);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec charClass = CharCodec.forCodePoint(codePoint);
                    short[] table = CollectionOps.table;
                    // The added amount is table[i mod table length] XOR (2 × shift + i × step), so
                    // the per-character key grows with position by step.
                    codes[length] = charClass.fromCode((table[length % table.length] ^ (shift + shift + length * step)) + charClass.toCode(codePoint));
                    length++;
                }

                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(view, new String(codes, 0, length), 1, 0),
                        ObjectAnimator.ofFloat(view, UByteArrayIterator.decodeString("", (short) (StateTableRandom.nextInt() ^ 0x6c40)), 0, translationX)
                );

                return null;
        }

        return super.dispatch(code, args);
    }

    @Override
    public void prepare(View view) {
		runHorizontalSlideToRight(170887, view);
	}

	@Override
	public Object dispatch(int code, Object... args) {
		return runHorizontalSlideToRight(code, args);
	}
}
