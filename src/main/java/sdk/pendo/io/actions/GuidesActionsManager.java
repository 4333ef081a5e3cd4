package sdk.pendo.io.actions;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import sdk.pendo.io.lifecycle.ActivityLifecycleTracker2;

/** The guides on screen and the steps whose visual guide is inited; created on first use, it dismisses the guides on request. */
public final class GuidesActionsManager {
    private static volatile GuidesActionsManager instance;

    private static final Map<String, Boolean> visualGuideStepsInited = new ConcurrentHashMap<>();
    private final List<Runnable> visibleGuideDismissers = new ArrayList<>();

    public static boolean isInited() {
        return instance != null;
    }

    /** Whether the activity on top is gone (none, or destroyed). */
    public static boolean isActivityDestroyed() {
        Activity activity = ActivityLifecycleTracker2.getInstance().getTopActivity();
        return activity == null || activity.isDestroyed();
    }

    public static synchronized GuidesActionsManager getInstance() {
        if (instance == null) {
            instance = new GuidesActionsManager();
        }
        return instance;
    }

    /** Records whether the visual guide of the step has been inited. */
    public static void setVisualGuideStepInited(String stepId, boolean inited) {
        visualGuideStepsInited.put(stepId, inited);
    }

    public synchronized void addVisibleGuide(Runnable dismisser) {
        visibleGuideDismissers.add(dismisser);
    }

    /** A guide that went is no longer dismissed. */
    public synchronized void removeVisibleGuide(Runnable dismisser) {
        visibleGuideDismissers.remove(dismisser);
    }

    public void dismissVisibleGuides() {
        List<Runnable> dismissers;
        synchronized (this) {
            dismissers = new ArrayList<>(visibleGuideDismissers);
            visibleGuideDismissers.clear();
        }
        for (Runnable dismisser : dismissers) {
            dismisser.run();
        }
    }
}
