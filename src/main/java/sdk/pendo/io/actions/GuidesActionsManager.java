package sdk.pendo.io.actions;

import java.util.ArrayList;
import java.util.List;

/** The guides on screen; created on first use, it dismisses them all on request. */
public final class GuidesActionsManager {
    private static volatile GuidesActionsManager instance;

    private final List<Runnable> visibleGuideDismissers = new ArrayList<>();

    public static boolean isInited() {
        return instance != null;
    }

    public static synchronized GuidesActionsManager getInstance() {
        if (instance == null) {
            instance = new GuidesActionsManager();
        }
        return instance;
    }

    public synchronized void addVisibleGuide(Runnable dismisser) {
        visibleGuideDismissers.add(dismisser);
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
