package sdk.pendo.io.logging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The SDK's static logging facade, written from its callers: the loggers planted here form the forest; every
 * static call goes to the {@link Forwarder}, which hands it to each planted logger (the deferred message tasks
 * reach the same Forwarder through {@link #access$000()}).
 */
public final class PendoLogger {

    /** Trailing anonymous-class numbers, stripped from a caller's class name when it becomes a tag. */
    public static final Pattern ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$");

    private static final List<PendoLoggerCore> FOREST = new ArrayList<>();
    private static volatile PendoLoggerCore[] forestAsArray = new PendoLoggerCore[0];
    private static final PendoLoggerCore FORWARDER = new Forwarder();

    private PendoLogger() {
    }

    /** The Forwarder that hands each call to the planted loggers. */
    public static PendoLoggerCore access$000() {
        return FORWARDER;
    }

    /** The planted loggers, as the Forwarder walks them. */
    public static PendoLoggerCore[] getLoggers() {
        return forestAsArray;
    }

    public static List<PendoLoggerCore> forest() {
        synchronized (FOREST) {
            return Collections.unmodifiableList(new ArrayList<>(FOREST));
        }
    }

    public static void plant(PendoLoggerCore logger) {
        if (logger == null) {
            throw new NullPointerException();
        }
        if (logger == FORWARDER) {
            throw new IllegalArgumentException();
        }
        synchronized (FOREST) {
            FOREST.add(logger);
            forestAsArray = FOREST.toArray(new PendoLoggerCore[0]);
        }
    }

    public static void uprootAll() {
        synchronized (FOREST) {
            FOREST.clear();
            forestAsArray = new PendoLoggerCore[0];
        }
    }

    /** The one-letter tag of an android.util.Log priority, the letters the Forwarder switches on. */
    public static String getLevelTag(int priority) {
        switch (priority) {
            case 2: return "V";
            case 3: return "D";
            case 4: return "I";
            case 5: return "W";
            case 6: return "E";
            default: return "A";
        }
    }

    /** Same as {@link #d(String, Object...)} (its callers pass what the other loggers pass to d). */
    public static void log(String message, Object... args) {
        FORWARDER.logAt(3, message, args);
    }

    public static void v(String message, Object... args) {
        FORWARDER.logAt(2, message, args);
    }

    public static void v(Throwable t, String message, Object... args) {
        FORWARDER.logAt(2, t, message, args);
    }

    public static void v(Throwable t) {
        FORWARDER.logAt(2, t);
    }

    public static void d(String message, Object... args) {
        FORWARDER.logAt(3, message, args);
    }

    public static void d(Throwable t, String message, Object... args) {
        FORWARDER.logAt(3, t, message, args);
    }

    public static void d(Throwable t) {
        FORWARDER.logAt(3, t);
    }

    public static void i(String message, Object... args) {
        FORWARDER.logAt(4, message, args);
    }

    public static void i(Throwable t, String message, Object... args) {
        FORWARDER.logAt(4, t, message, args);
    }

    public static void i(Throwable t) {
        FORWARDER.logAt(4, t);
    }

    public static void w(String message, Object... args) {
        FORWARDER.logAt(5, message, args);
    }

    public static void w(Throwable t, String message, Object... args) {
        FORWARDER.logAt(5, t, message, args);
    }

    public static void w(Throwable t) {
        FORWARDER.logAt(5, t);
    }

    public static void e(String message, Object... args) {
        FORWARDER.logAt(6, message, args);
    }

    public static void e(Throwable t, String message, Object... args) {
        FORWARDER.logAt(6, t, message, args);
    }

    public static void e(Throwable t) {
        FORWARDER.logAt(6, t);
    }
}
