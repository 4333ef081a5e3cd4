package sdk.pendo.io.actions;

/** The guide being shown: cancelled on request, forgotten on clear. */
public final class GuidesManager {
    public static final GuidesManager INSTANCE = new GuidesManager();

    private volatile String currentGuideId;
    private volatile boolean currentCancelled;

    private GuidesManager() {
    }

    public void setCurrentGuide(String guideId) {
        currentGuideId = guideId;
        currentCancelled = false;
    }

    public String getCurrentGuideId() {
        return currentGuideId;
    }

    public boolean isCurrentCancelled() {
        return currentCancelled;
    }

    /** Cancels the current guide; with forget, it is no longer current. */
    public void cancelCurrentGuide(boolean forget) {
        currentCancelled = currentGuideId != null;
        if (forget) {
            currentGuideId = null;
        }
    }

    public void setCurrentGuideAsNull() {
        currentGuideId = null;
    }

    public void clear() {
        currentGuideId = null;
        currentCancelled = false;
    }
}
