/*
 * Removes a flash overlay once its animation is done: it hides the FlashOverlay, detaches it from
 * the container it was added to, and notifies the overlay's button, when it has one, that the
 * flash has finished. Each Animator callback forwards the animator to one private dispatcher with
 * its own opcode, and the dispatcher decides which branch runs.
 */
package sdk.pendo.io.flash;

import android.animation.Animator;
import android.view.View;

import app.flow.SeedState;

public class FadeOutListener implements Animator.AnimatorListener
{
    public final FlashOverlay overlay;

    public FadeOutListener(FlashOverlay overlay)
    {
        this.overlay = overlay;
    }

    private Object dispatchEnd(int opcode, Object... parameters) {
        // The branch is the opcode's remainder after division by a value XORed with SeedState's
        // seed; a remainder matching no case does nothing and returns null.
        switch (opcode % (0x3a11b7a ^ SeedState.getSeed())) {
            case 2304: {
                Animator animator = (Animator) parameters[0];
                break;
            }
            case 2307: {
                Animator animator = (Animator) parameters[0];
                break;
            }
            case 2298: {
                Animator animator = (Animator) parameters[0];
                // Hiding precedes removal; getContainer must return a non-null container here, or
                // removeView throws.
                overlay.setVisibility(View.GONE);
                FlashOverlay.getContainer(overlay).removeView(overlay);
                // The button is optional, so without this check a null button would throw.
                if (FlashOverlay.getButton(overlay) != null)
                {
                    FlashOverlay.getButton(overlay).flashFinished();
                }
                break;
            }
            case 2295: {
                Animator animator = (Animator) parameters[0];
                break;
            }
        }
        return null;
    }

    @Override
    public void onAnimationCancel(Animator animation)
    {
        dispatchEnd(260605, animation);
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        dispatchEnd(336114, animation);
    }

    @Override
    public void onAnimationRepeat(Animator animation)
    {
        dispatchEnd(320224, animation);
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
        dispatchEnd(85761, animation);
    }

    /**
     * Exposes the same dispatcher, so a caller can drive any branch with a raw opcode.
     */
    public Object dispatch(int opcode, Object... parameters) {
        return dispatchEnd(opcode, parameters);
    }
}
