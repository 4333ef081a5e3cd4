package sdk.pendo.io.actions;

import android.app.Activity;

import java.lang.ref.WeakReference;

import sdk.pendo.io.errors2.SdkException;
import sdk.pendo.io.event.GuideRecord;
import sdk.pendo.io.models.GuideModel;

/**
 * A guide shown full screen on its own activity: inited with the activity and the guide's record, it is
 * held by the visual guides manager and shown by fading the activity's content in; while it shows, the guides
 * actions manager dismisses it by finishing its activity.
 */
public class VisualGuide {
    protected final GuideModel guideModel;
    protected final VisualGuidesManager visualGuidesManager;
    protected final StepSeenManager stepSeenManager;
    private final VisualAnimationManager animationManager;
    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    protected GuideRecord guideRecord;
    public final Runnable dismisser = () -> {
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.finish();
        }
    };

    public VisualGuide(GuideModel guideModel, VisualGuidesManager visualGuidesManager, StepSeenManager stepSeenManager) {
        this.guideModel = guideModel;
        this.visualGuidesManager = visualGuidesManager;
        this.stepSeenManager = stepSeenManager;
        this.animationManager = new VisualAnimationManager(guideModel.getGuideId());
    }

    public String getGuideId() {
        return guideModel.getGuideId();
    }

    public VisualAnimationManager getAnimationManager() {
        return animationManager;
    }

    public void init(Activity activity, GuideRecord guideRecord, String guideId) throws SdkException {
        if (activity == null || activity.isFinishing()) {
            throw new SdkException("no activity to show guide " + guideId + " on");
        }
        this.activityRef = new WeakReference<>(activity);
        this.guideRecord = guideRecord;
        visualGuidesManager.add(guideId, this);
    }

    public void show() {
        Activity activity = activityRef.get();
        visualGuidesManager.setIsFullScreenGuideShowing(activity != null);
        GuidesActionsManager.getInstance().addVisibleGuide(dismisser);
        animationManager.performShow(activity, activity == null ? null : activity.findViewById(android.R.id.content));
    }
}
