package sdk.pendo.io.animation;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * Base of the view animations: each subclass fills the animator set for a target view in
 * {@link #prepare(View)}; numeric codes its subclasses don't route end here.
 */
public abstract class BaseAnimation {
    public static final long DURATION = 1000;

    private final AnimatorSet animatorSet = new AnimatorSet();
    private long duration = DURATION;

    public abstract void prepare(View target);

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    public long getDuration() {
        return duration;
    }

    public Object dispatch(int code, Object... args) {
        return null;
    }
}
