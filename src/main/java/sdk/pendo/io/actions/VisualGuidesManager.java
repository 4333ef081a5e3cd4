package sdk.pendo.io.actions;

import java.util.HashMap;
import java.util.Map;

/** The visual guides held by id, and whether a full-screen one shows; all cleared when the SDK stops. */
public final class VisualGuidesManager {
    private static final VisualGuidesManager INSTANCE = new VisualGuidesManager();

    private final Map<String, Object> visualGuides = new HashMap<>();
    private volatile boolean fullScreenGuideShowing;

    public static VisualGuidesManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(String guideId, Object guide) {
        visualGuides.put(guideId, guide);
    }

    public synchronized int size() {
        return visualGuides.size();
    }

    public boolean isAnyFullScreenGuideShowing() {
        return fullScreenGuideShowing;
    }

    public void setIsFullScreenGuideShowing(boolean showing) {
        fullScreenGuideShowing = showing;
    }

    public synchronized void clearAllVisualGuides() {
        visualGuides.clear();
    }
}
