/*
 * Flashes a full-screen white view over a container. show stores the container and button, adds
 * the view sized to the display, and runs an alpha animation that brightens from 0.5 to 1 and then
 * fades to 0. A FadeOutListener on that animation then removes the view and notifies the button,
 * reading both back through the static getContainer and getButton. Both fields start null, so
 * these accessors return useful values only after show has run.
 */
package sdk.pendo.io.flash;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import app.flow.SeedState;

import sdk.pendo.io.PendoCore;
import sdk.pendo.io.views.listener.FloatingListenerButton;

public class FlashOverlay extends View
{
    public static final Interpolator ACCELERATE = new AccelerateInterpolator();

    public ViewGroup container;

    public FloatingListenerButton button;

    public FlashOverlay(Context context)
    {
        super(context);
    }

    public FlashOverlay show(View container, FloatingListenerButton button)
    {
        return (FlashOverlay) dispatchInit(51663, container, button);
    }

    /**
     * The case is chosen by the opcode's remainder after division by a seed-derived value; only
     * case 1 does any work, and any other remainder returns null, so show then returns null.
     */
    private Object dispatchInit(int opcode, Object... parameters) {
        switch (opcode % (0x3a11b7a ^ SeedState.getSeed())) {
            case 1: {
                View container = (View) parameters[0];
                FloatingListenerButton button = (FloatingListenerButton) parameters[1];
                // This cast throws ClassCastException if the given view is not a ViewGroup.
                this.container = (ViewGroup) container;
                this.button = button;
                // The size comes from the app context's display metrics, not the container, so a
                // 1080x2340 display yields 1080x2340 layout params whatever the container's size.
                Resources resources = PendoCore.getAppContext().getResources();
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                int screenHeight = displayMetrics.heightPixels;
                int screenWidth = displayMetrics.widthPixels;
                FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(screenWidth, screenHeight);
                setAlpha(0.5f);
                // -1 is 0xFFFFFFFF, opaque white.
                setBackgroundColor(-1);
                this.container.addView(FlashOverlay.this, rlp);
                ObjectAnimator visAnim = ObjectAnimator.ofFloat(this, View.ALPHA, new float[] { 0.5f, 1.0f });
                ObjectAnimator invisAnim = ObjectAnimator.ofFloat(this, View.ALPHA, new float[] { 1.0f, 0.0f });
                AnimatorSet as = new AnimatorSet();
                as.playSequentially(visAnim, invisAnim);
                as.setInterpolator(ACCELERATE);
                // AnimatorSet applies this duration to each child, so the two sequential steps
                // take about 100 ms in total.
                as.setDuration(50);
                // The listener holds this overlay so that it can remove it when the animation
                // ends.
                as.addListener(new FadeOutListener(this));
                as.start(); 
                return this;
            }
        }
        return null;
    }

    public static ViewGroup getContainer(FlashOverlay object)
    {
        return (ViewGroup) dispatchGet(186782, object);
    }

    /**
     * Case 4 yields the object's container and case 5 its button; any other remainder gives null.
     */
    public static Object dispatchGet(int opcode, Object... parameters) {
        switch (opcode % (0x3a11b7a ^ SeedState.getSeed())) {
            case 4: {
                FlashOverlay object = (FlashOverlay) parameters[0];
                return object.container;
            }
            case 5: {
                FlashOverlay object = (FlashOverlay) parameters[0];
                return object.button;
            }
        }
        return null;
    }

    public static FloatingListenerButton getButton(FlashOverlay object)
    {
        return (FloatingListenerButton) dispatchGet(59615, object);
    }

    public Object dispatch(int opcode, Object... parameters) {
        return dispatchInit(opcode, parameters);
    }
}
