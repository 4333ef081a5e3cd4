/*
 * Sets up a fade-and-slide through the same selector dispatch. Index 5 decodes one property name
 * inline, takes the other from a helper, and plays both animators together, the second one ending
 * at minus a quarter of the width.
 */
package sdk.pendo.io.animators;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.flow.ArgChecker;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.ConstantProvider485;
import app.flow.SeedState;
import sdk.pendo.io.animation.BaseAnimation;

public class FadeSlideLeftAnimator extends BaseAnimation {

	@Override
	public void prepare(View view) {
		handle(31797, view);
	}

	private Object handle(int selector, Object... args) {
		int index = selector % (0x3A11B7A ^ SeedState.getSeed());
		switch (index) {
		case 5:
			View target = (View) args[0];
			AnimatorSet set = getAnimatorSet();
			short shift = (short) (ConstantProvider485.getValue() ^ 0x4283);
			// Decode the obfuscated property name of the first animator.
			int[] codePoints = new int["".length()];
			CharReader reader = new CharReader("");
			int length = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec charClass = CharCodec.forCodePoint(codePoint);
				int offset = charClass.toOffset(codePoint);
				short[] key = CollectionOps.table;
				// The key table is reused cyclically: with a three-entry table, the fourth
				// character uses key[0] again.
				short keyValue = key[length % key.length];
				// Each character's offset is moved by (2*shift + position) XOR the key entry, then
				// turned back into a code point by the same codec.
				codePoints[length] = charClass.fromOffset(((shift + shift + length) ^ keyValue) + offset);
				length++;
			}
			set.playTogether(
					ObjectAnimator.ofFloat(target, new String(codePoints, 0, length), 1f, 0f),
					ObjectAnimator.ofFloat(target, ArgChecker.decodeArgs("", (short) (ConstantProvider485.getValue() ^ 0x29CC), (short) (ConstantProvider485.getValue() ^ 0xA82)), 0f, -target.getWidth() / 4f));
			break;
		default:
			return super.dispatch(index, args);
		}
		return null;
	}

	@Override
	public Object dispatch(int selector, Object... args) {
		return handle(selector, args);
	}

}
