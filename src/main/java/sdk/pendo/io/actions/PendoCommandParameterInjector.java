package sdk.pendo.io.actions;

import org.json.JSONException;
import org.json.JSONObject;

import app.flow.KeyDecoder;
import app.flow.SeedState;

import sdk.pendo.io.event.EventTracker;
import sdk.pendo.io.event.EventType;
import sdk.pendo.io.event.GuideRecord;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.models.GuideModel;
import sdk.pendo.io.models.GuideStatus;

/**
 * Turns a guide's outcome into its analytics event: a guide closed by the user or by its timeout is
 * a guide-dismissed event carrying how long it was shown, a guide that won't be seen (its content
 * failed or wasn't ready) a guide-not-displayed event carrying the status that stopped it. Each goes,
 * with the guide's record, through the guide's event tracker to the session's event stream.
 */
public final class PendoCommandParameterInjector {

    private static final PendoCommandParameterInjector INSTANCE = new PendoCommandParameterInjector();

    private PendoCommandParameterInjector() {
    }

    public static PendoCommandParameterInjector getInstance() {
        return INSTANCE;
    }

    public void handlePendoUserActionAnalytics(GuideRecord record, long displayDuration) {
        dismissed(record, KeyDecoder.decode("", (short) (SeedState.getSeed() ^ 0x4a1c)), displayDuration);
    }

    public void handleGuideTimeoutAnalytics(GuideRecord record, long displayDuration) {
        dismissed(record, KeyDecoder.decode("", (short) (SeedState.getSeed() ^ 0x2b57)), displayDuration);
    }

    public void handleGuideNotSeenContentError(GuideModel guide) {
        notDisplayed(guide, GuideStatus.CONTENT_ERROR);
    }

    public void handleGuideNotSeenContentNotReady(GuideModel guide) {
        notDisplayed(guide, GuideStatus.CONTENT_NOT_READY);
    }

    private static void dismissed(GuideRecord record, String state, long displayDuration) {
        record.setTimestamp(System.currentTimeMillis()).setState(state);
        track(record, EventType.GUIDE_DISMISSED,
                KeyDecoder.decode("", (short) (SeedState.getSeed() ^ 0x61e3)), displayDuration);
    }

    private static void notDisplayed(GuideModel guide, int status) {
        GuideRecord record = new GuideRecord(guide).setTimestamp(System.currentTimeMillis());
        track(record, EventType.GUIDE_NOT_DISPLAYED,
                KeyDecoder.decode("", (short) (SeedState.getSeed() ^ 0x3d08)), status);
    }

    /** Hands the event to the tracker of the record's guide (a new one, bound to the record, if it has none). */
    private static void track(GuideRecord record, EventType type, String key, long value) {
        EventTracker tracker = record.getGuide().getTracker();
        if (tracker == null || tracker.getSession() != record) {
            tracker = new EventTracker(record);
        }
        try {
            tracker.track(type.getValue(), new JSONObject().put(key, value), type.getValue());
        } catch (JSONException e) {
            PendoLogger.e(e.getMessage());
        }
    }
}
