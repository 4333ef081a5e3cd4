package sdk.pendo.io.actions;

import java.util.HashMap;
import java.util.Map;

/** The visual guides held by id; all cleared when the SDK stops. */
public final class VisualGuidesManager {
    private static final VisualGuidesManager INSTANCE = new VisualGuidesManager();

    private final Map<String, Object> visualGuides = new HashMap<>();

    public static VisualGuidesManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(String guideId, Object guide) {
        visualGuides.put(guideId, guide);
    }

    public synchronized int size() {
        return visualGuides.size();
    }

    public synchronized void clearAllVisualGuides() {
        visualGuides.clear();
    }
}
