/*
 * Builds a view animation with two animators played together: one value from 1 to 0 and one from 0
 * to minus the view's bottom edge. prepare passes a fixed opcode to runVerticalSlideToTop, which
 * reduces it modulo a divisor built from SeedState's seed; only a result of 5 builds them, and
 * other results go to BaseAnimation.dispatch. Both property names come from single-key decoders.
 */
package sdk.pendo.io.slide;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.flow.ArrayIterable;
import app.flow.RandomSource;
import app.flow.SeedState;
import app.flow.TransformingCollector5;
import sdk.pendo.io.animation.BaseAnimation;

public class VerticalSlideToTop extends BaseAnimation {

    private Object runVerticalSlideToTop(int opcode, Object... args) {
        int code = opcode % (0x3a11b7a ^ SeedState.getSeed());
        switch (code) {
            case 5:
                View view = (View)args[0];

                AnimatorSet animatorSet = getAnimatorSet();
                // No parent is read here; a view whose bottom edge sits at 400 px ends the second
                // animator at −400.
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(view, ArrayIterable.decodeText("", (short) (RandomSource.nextInt() ^ 0x85e8)), 1, 0),
                        ObjectAnimator.ofFloat(view, TransformingCollector5.decodeString("", (short) (SeedState.getSeed() ^ 0x69d5)), 0, -view.getBottom())
                );

                return null;
        }

        return super.dispatch(code, args);
    }

    @Override
    public void prepare(View view) {
		runVerticalSlideToTop(321899, view);
	}

	@Override
	public Object dispatch(int code, Object... args) {
		return runVerticalSlideToTop(code, args);
	}
}
