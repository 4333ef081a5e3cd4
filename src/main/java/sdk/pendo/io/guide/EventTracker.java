package sdk.pendo.io.guide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import sdk.pendo.io.event.GuideStep;
import sdk.pendo.io.logging.PendoLogger;

/**
 * The SDK's own failures, reported: each is logged and kept (the last 50) as an error report of its
 * throwable, where it happened and why. Also the buffered analytics events' text as a request sends it.
 */
public final class EventTracker {
    private static final int KEPT = 50;
    private static final List<String> reports = new ArrayList<>();

    private EventTracker() {
    }

    public static void logException(Throwable throwable, String where) {
        reportException(throwable, where, throwable == null ? null : throwable.getMessage());
    }

    public static void reportException(Throwable throwable, String where, String reason) {
        String report = (throwable == null ? "null" : throwable.getClass().getName()) + " at " + where + ": " + reason;
        keep(report);
        PendoLogger.w(throwable, report);
    }

    public static void logSdkError(Object details, String source, String message) {
        String report = "sdk error at " + source + ": " + message + " " + details;
        keep(report);
        PendoLogger.w(report);
    }

    public static void logErrorWithArgs(GuideStep.ErrorReason reason, String message, Object... args) {
        String report = reason + ": " + (args == null || args.length == 0 ? message : String.format(message, args));
        keep(report);
        PendoLogger.w(report);
    }

    public static void logSignatureEvent(GuideStep.ErrorReason reason, JSONObject details) {
        logErrorWithArgs(reason, String.valueOf(details));
    }

    public static void logGuideFailure(GuideStep.ErrorReason reason, String message) {
        logErrorWithArgs(reason, message);
    }

    public static void trackError(Throwable throwable, String reason, String where) {
        reportException(throwable, where, reason != null ? reason : throwable == null ? null : throwable.getMessage());
    }

    /** The buffered events' text from its first record on (what comes before it is the record separator). */
    public static String extractUrlPath(String content) {
        int first = content.indexOf('{');
        return first > 0 ? content.substring(first) : content;
    }

    public static synchronized List<String> getReports() {
        return new ArrayList<>(reports);
    }

    private static synchronized void keep(String report) {
        reports.add(report);
        if (reports.size() > KEPT) {
            reports.remove(0);
        }
    }
}
