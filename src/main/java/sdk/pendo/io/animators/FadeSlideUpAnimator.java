/*
 * Sets up a fade-and-slide for a view: a selector reduced modulo a seed-dependent divisor picks
 * index 5. That case decodes both property names inline and plays a 1-to-0 animator and a
 * 0-to-minus-quarter-height animator together.
 */
package sdk.pendo.io.animators;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantProvider485;
import app.flow.SeedState;
import sdk.pendo.io.animation.BaseAnimation;

public class FadeSlideUpAnimator extends BaseAnimation {

	@Override
	public void prepare(View view) {
		handle(206653, view);
	}

	private Object handle(int selector, Object... args) {
		int index = selector % (0x3A11B7A ^ SeedState.getSeed());
		switch (index) {
		case 5:
			View target = (View) args[0];
			AnimatorSet set = getAnimatorSet();
			short shift = (short) (SeedState.getSeed() ^ 0xE5D);
			// Decode the obfuscated property name of the first animator.
			int[] codePoints = new int["".length()];
			CharReader reader = new CharReader("");
			int length = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec charClass = CharCodec.forCodePoint(codePoint);
				// Each offset is reduced by shift XOR position, so position 0 subtracts shift
				// itself and position 1 subtracts shift with its low bit flipped.
				codePoints[length] = charClass.fromOffset(charClass.toOffset(codePoint) - (shift ^ length));
				length++;
			}
			ObjectAnimator fade = ObjectAnimator.ofFloat(target, new String(codePoints, 0, length), 1f, 0f);
			// The slide range is computed before the second name is decoded; a height of 200 gives
			// {0, -50}.
			float[] slide = {0f, -target.getHeight() / 4f};
			short base = (short) (ConstantProvider485.getValue() ^ 0x7955);
			short offset = (short) (ConstantProvider485.getValue() ^ 0x2D90);
			// Decode the obfuscated property name of the second animator.
			int[] slideCodePoints = new int["".length()];
			CharReader slideReader = new CharReader("");
			int slideLength = 0;
			while (slideReader.hasNext()) {
				int codePoint = slideReader.next();
				CharCodec charClass = CharCodec.forCodePoint(codePoint);
				// Subtracts base plus position and then offset, so each later character subtracts
				// exactly one more than the character before it.
				slideCodePoints[slideLength] = charClass.fromOffset(charClass.toOffset(codePoint) - (base + slideLength) - offset);
				slideLength++;
			}
			set.playTogether(fade, ObjectAnimator.ofFloat(target, new String(slideCodePoints, 0, slideLength), slide));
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
