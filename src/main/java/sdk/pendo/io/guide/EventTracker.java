package sdk.pendo.io.guide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import sdk.pendo.io.PendoCore;
import sdk.pendo.io.errors2.PendoScope;
import sdk.pendo.io.event.GuideStep;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.session.BootstrapManager;

/**
 * The SDK's own failures, reported: each is logged and kept (the last 50) as an error report of its
 * throwable, where it happened and why, and sent as JSON text (BootstrapManager.reportError); a crash's report
 * is kept in the cache instead (PendoScope.createSession) and sent at the next init (ErrorReporter.init).
 * Also the buffered analytics events' text as a request sends it.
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
        String report = describe(throwable, where, reason);
        PendoLogger.w(throwable, report);
        BootstrapManager.getInstance().reportError(keep(report));
    }

    public static void logSdkError(Object details, String source, String message) {
        String report = "sdk error at " + source + ": " + message + " " + details;
        PendoLogger.w(report);
        BootstrapManager.getInstance().reportError(keep(report));
    }

    public static void logErrorWithArgs(GuideStep.ErrorReason reason, String message, Object... args) {
        String report = reason + ": " + (args == null || args.length == 0 ? message : String.format(message, args));
        PendoLogger.w(report);
        BootstrapManager.getInstance().reportError(keep(report));
    }

    public static void logSignatureEvent(GuideStep.ErrorReason reason, JSONObject details) {
        logErrorWithArgs(reason, String.valueOf(details));
    }

    public static void logGuideFailure(GuideStep.ErrorReason reason, String message) {
        logErrorWithArgs(reason, message);
    }

    /** A crash (CrashHandler): its report goes to the cache, to be sent at the next init. */
    public static void trackError(Throwable throwable, String reason, String where) {
        String report = describe(throwable, where, reason != null ? reason : throwable == null ? null : throwable.getMessage());
        PendoLogger.w(throwable, report);
        PendoScope.createSession(PendoCore.getAppContext(), keep(report));
    }

    /** The buffered events' text from its first record on (what comes before it is the record separator). */
    public static String extractUrlPath(String content) {
        int first = content.indexOf('{');
        return first > 0 ? content.substring(first) : content;
    }

    public static synchronized List<String> getReports() {
        return new ArrayList<>(reports);
    }

    private static String describe(Throwable throwable, String where, String reason) {
        return (throwable == null ? "null" : throwable.getClass().getName()) + " at " + where + ": " + reason;
    }

    /** Keeps the report; gives it as the JSON text that is sent. */
    private static synchronized String keep(String report) {
        reports.add(report);
        if (reports.size() > KEPT) {
            reports.remove(0);
        }
        return JSONObject.quote(report);
    }
}
