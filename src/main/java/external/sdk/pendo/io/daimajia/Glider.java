package external.sdk.pendo.io.daimajia;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;

/** Puts an easing curve on a value animator. */
public final class Glider {
    private Glider() {
    }

    public static ValueAnimator glide(Skill skill, float duration, ValueAnimator animator) {
        animator.setEvaluator((TypeEvaluator<Number>) (fraction, start, end) -> {
            float from = start.floatValue();
            return from + (end.floatValue() - from) * skill.ease(fraction);
        });
        return animator;
    }
}
