package sdk.pendo.io.actions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Runs a visual guide's show animation and tells whether it has finished: commands that must wait
 * for a guide's animation (a touch forwarded after the guide a click activated) pass only then.
 */
public class VisualAnimationManager {
    private static final Map<String, VisualAnimationManager> byGuideId = new ConcurrentHashMap<>();

    private final sdk.pendo.io.k6.a<Boolean> finishedAnimation = sdk.pendo.io.k6.a.c(Boolean.FALSE);

    public VisualAnimationManager(String guideId) {
        if (guideId != null) {
            byGuideId.put(guideId, this);
        }
    }

    public sdk.pendo.io.l5.l<Boolean> getFinishedAnimationObservable() {
        return finishedAnimation;
    }

    /** Fades the guide's view in on the activity; with no view to show, there is nothing to wait for. */
    public void performShow(Activity activity, View view) {
        if (activity == null || view == null) {
            finishedAnimation.a(Boolean.TRUE);
            return;
        }
        finishedAnimation.a(Boolean.FALSE);
        view.setAlpha(0f);
        view.animate().alpha(1f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishedAnimation.a(Boolean.TRUE);
            }
        }).start();
    }

    /** Passes commands once the animation of the given guide has finished (at once when it has none). */
    public static Predicate<PendoCommand> waitForAnimationDoneAndNotifyClose(String guideId) {
        return command -> {
            VisualAnimationManager manager = guideId == null ? null : byGuideId.get(guideId);
            return manager == null || Boolean.TRUE.equals(manager.finishedAnimation.p());
        };
    }
}
