/*
 * Sets up a fade-and-slide for a view: prepare passes a fixed selector to handle, which reduces it
 * modulo a seed-dependent divisor. On index 5 it plays two animators together on decoded property
 * names, one running from 1 to 0 and one from 0 to a quarter of the view's width.
 */
package sdk.pendo.io.animators;

import android.animation.ObjectAnimator;
import android.view.View;

import app.flow.ArrayIterable;
import app.flow.MersenneTwister;
import app.flow.RandomSource;
import app.flow.SeedState;
import app.flow.UByteArrayIterator;
import sdk.pendo.io.animation.BaseAnimation;

public class FadeSlideRightAnimator extends BaseAnimation {

	@Override
	public void prepare(View view) {
		handle(369587, view);
	}

	private Object handle(int selector, Object... args) {
		int index = selector % (0x3A11B7A ^ SeedState.getSeed());
		switch (index) {
		case 5:
			View target = (View) args[0];
			getAnimatorSet().playTogether(
					ObjectAnimator.ofFloat(target, UByteArrayIterator.decodeString("", (short) (RandomSource.nextInt() ^ 0xFFFFCDAF)), 1f, 0f),
					ObjectAnimator.ofFloat(target, ArrayIterable.decodeText("", (short) (MersenneTwister.nextInt() ^ 0x3241)), 0f, target.getWidth() / 4f));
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
