package sdk.pendo.io.actions;

import java.util.HashSet;
import java.util.Set;

/** The guide steps seen in this session; reset when the SDK stops. */
public final class StepSeenManager {
    private static final StepSeenManager INSTANCE = new StepSeenManager();

    private final Set<String> seen = new HashSet<>();
    private String currentStepId;

    public static StepSeenManager getInstance() {
        return INSTANCE;
    }

    /** The step seen becomes the current one. */
    public synchronized boolean markSeen(String stepId) {
        currentStepId = stepId;
        return seen.add(stepId);
    }

    public synchronized boolean isSeen(String stepId) {
        return seen.contains(stepId);
    }

    public synchronized String getCurrentStepId() {
        return currentStepId;
    }

    public synchronized void reset() {
        currentStepId = null;
        seen.clear();
    }
}
