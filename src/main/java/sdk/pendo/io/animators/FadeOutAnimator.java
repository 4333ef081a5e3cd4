/*
 * Builds a fade-out for a view: prepare sends a fixed selector into handle, which reduces it
 * modulo a seed-dependent divisor and, on index 5, adds one animator that takes a decoded float
 * property of the view from 1 to 0.
 */
package sdk.pendo.io.animators;

import android.animation.ObjectAnimator;
import android.view.View;

import app.flow.RandomSource2;
import app.flow.SeedState;
import app.flow.StringDecoderC;
import sdk.pendo.io.animation.BaseAnimation;

public class FadeOutAnimator extends BaseAnimation {

	@Override
	public void prepare(View view) {
		handle(186783, view);
	}

	private Object handle(int selector, Object... args) {
		int index = selector % (0x3A11B7A ^ SeedState.getSeed());
		switch (index) {
		case 5:
			View target = (View) args[0];
			getAnimatorSet().playTogether(
					ObjectAnimator.ofFloat(target, StringDecoderC.decodeText("", (short) ~(RandomSource2.initAndGetInt() ^ 0x5721), (short) ~(RandomSource2.initAndGetInt() ^ 0x26D7)), 1f, 0f));
			break;
		default:
			// Unmatched cases go to the superclass with the reduced index, not with the original
			// selector.
			return super.dispatch(index, args);
		}
		return null;
	}

	@Override
	public Object dispatch(int selector, Object... args) {
		return handle(selector, args);
	}

}
