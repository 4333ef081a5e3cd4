package sdk.pendo.io.actions;

import java.util.HashSet;
import java.util.Set;

/** The guide steps seen in this session; reset when the SDK stops. */
public final class StepSeenManager {
    private static final StepSeenManager INSTANCE = new StepSeenManager();

    private final Set<String> seen = new HashSet<>();

    public static StepSeenManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean markSeen(String stepId) {
        return seen.add(stepId);
    }

    public synchronized boolean isSeen(String stepId) {
        return seen.contains(stepId);
    }

    public synchronized void reset() {
        seen.clear();
    }
}
