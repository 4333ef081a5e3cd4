/*
 * Sets up a view animation whose two animators play together: prepare passes a fixed opcode to
 * runHorizontalSlideFromRight, which reduces it modulo a divisor derived from SeedState's seed and
 * builds the animators only when the result is 5. Other results, and every code sent through
 * dispatch, reach BaseAnimation.dispatch with the reduced value. The first property name is
 * rebuilt in a loop keyed by MersenneTwister and the shared CollectionOps table, and the second
 * comes from SemaphoreCancelHandler.decodeString.
 */
package sdk.pendo.io.slide;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.MersenneTwister;
import app.flow.SeedState;
import app.flow.SemaphoreCancelHandler;
import sdk.pendo.io.animation.BaseAnimation;

public class HorizontalSlideFromRight extends BaseAnimation {

    private Object runHorizontalSlideFromRight(int opcode, Object... args) {
        int code = opcode % (0x3a11b7a ^ SeedState.getSeed());
        switch (code) {
            case 5:
                View view = (View)args[0];

                int parentWidth = ((ViewGroup) view.getParent()).getWidth();
                // For a parent 720 px wide and a view at left 120 this gives 600, the start value
                // of the second animator; the parent must be a ViewGroup that has been laid out.
                int translationX = parentWidth - view.getLeft();

                AnimatorSet animatorSet = getAnimatorSet();

                // Decode the property name of the alpha animator
                short shift = (short) (MersenneTwister.nextInt() ^ 0x113e);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec charClass = CharCodec.forCodePoint(codePoint);
                    short[] table = CollectionOps.table;
                    // The index wraps with modulo so any name length reuses CollectionOps.table
                    // from its start; each code is lowered by table[i mod length] XOR (shift + i),
                    // with i being the character's position.
                    codes[length] = charClass.fromCode(charClass.toCode(codePoint) - (table[length % table.length] ^ (shift + length)));
                    length++;
                }

                // The first value rises 0 to 1 while the second falls from +translationX to 0,
                // both over the same AnimatorSet.
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(view, new String(codes, 0, length), 0, 1),
                        ObjectAnimator.ofFloat(view, SemaphoreCancelHandler.decodeString("", (short) (MersenneTwister.nextInt() ^ 0x5f79), (short) (MersenneTwister.nextInt() ^ 0x121b)), translationX, 0)
                );

                return null;
        }

        return super.dispatch(code, args);
    }

    @Override
    public void prepare(View view) {
		runHorizontalSlideFromRight(79485, view);
	}

	@Override
	public Object dispatch(int code, Object... args) {
		return runHorizontalSlideFromRight(code, args);
	}
}
