/*
 * Builds a fade-and-slide for a view: prepare passes a fixed selector to handle, which reduces it
 * modulo a seed-dependent divisor. On index 5 it plays two animators together, one taking a
 * decoded property from 1 to 0 and one from 0 to a quarter of the view's height.
 */
package sdk.pendo.io.animators;

import android.animation.ObjectAnimator;
import android.view.View;

import app.flow.ClassNameEnumerator;
import app.flow.ConstantProvider485;
import app.flow.ConstantSource;
import app.flow.IndexedMapIterator;
import app.flow.SeedState;
import sdk.pendo.io.animation.BaseAnimation;

public class FadeSlideDownAnimator extends BaseAnimation {

	@Override
	public void prepare(View view) {
		handle(23849, view);
	}

	private Object handle(int selector, Object... args) {
		int index = selector % (0x3A11B7A ^ SeedState.getSeed());
		switch (index) {
		case 5:
			View target = (View) args[0];
			getAnimatorSet().playTogether(
					ObjectAnimator.ofFloat(target, IndexedMapIterator.decodeText("", (short) (ConstantProvider485.getValue() ^ 0x1938), (short) (ConstantProvider485.getValue() ^ 0x5EE1)), 1f, 0f),
					ObjectAnimator.ofFloat(target, ClassNameEnumerator.rotateString("", (short) (ConstantSource.getValue() ^ 0xFFFFC4F9)), 0f, target.getHeight() / 4f));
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
