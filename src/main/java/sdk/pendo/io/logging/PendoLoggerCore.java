/*
 * Base logger that sends every level-specific call down one numeric-priority path and leaves the
 * actual output to the subclass's write. Each public method passes an opcode to dispatch, which
 * reduces it by a SeedState key and switches on the remainder. The level methods end in
 * logInternal, whose case pops this thread's tag, checks isLoggable, builds the text from the
 * message, its arguments and any stack trace, and calls write. A tag stored in threadTag is
 * consumed by the next log call on the same thread. Priorities passed are the numbers 2 through 7.
 */
package sdk.pendo.io.logging;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.flow.ArchiveReader;
import app.flow.NameDecoder;
import app.flow.RandomSource2;
import app.flow.SeedState;
import app.flow.TransformingCollector5;

public abstract class PendoLoggerCore {

    /**
     * Holds the tag for the next log line on the current thread only; popTag clears it after one
     * read, so it applies to a single message.
     */
    public final ThreadLocal<String> threadTag = new ThreadLocal<>();

    /**
     * Reaches the field through dispatchStatic, which returns it for one remainder and null for
     * every other.
     */
    public static ThreadLocal getThreadTag(PendoLoggerCore pendoLogger) {
        return (ThreadLocal) dispatchStatic(4002, pendoLogger);
    }

    /**
     * Single sink for all levels; the case it reaches filters the call, formats the text and calls
     * write.
     */
    private void logInternal(int level, Throwable thrown, String message, Object[] objects) {
        dispatch(103353, level, thrown, message, objects);
    }

    /**
     * Returns the full printStackTrace text of the throwable as one string.
     */
    private String formatStackTrace(Throwable throwable) {
        return (String) dispatch(59640, throwable);
    }

    // Every call is routed here by its opcode reduced with a runtime key.
    private Object dispatch(int opCode, Object... objects) {
        Object obj = null;
        switch (opCode % (0x3a11b7a ^ SeedState.getSeed())) {
            // Returns null when no tag was set; otherwise the tag is removed so the next log call
            // does not reuse it.
            case 1:
                // Hands out the tag set for this thread once and clears it
                String currentTag = threadTag.get();
                if (currentTag != null) {
                    threadTag.remove();
                }
                return currentTag;
            // Explicit-priority shapes read the level from a boxed Integer at position 0. A
            // throwable-only call becomes a null message with an empty argument array.
            case 3:
                logInternal(((Integer) objects[0]).intValue(), (Throwable) null, (String) objects[1], (Object[]) objects[2]);
                break;
            case 4:
                logInternal(((Integer) objects[0]).intValue(), (Throwable) objects[1], (String) null, new Object[0]);
                break;
            case 5:
                logInternal(((Integer) objects[0]).intValue(), (Throwable) objects[1], (String) objects[2], (Object[]) objects[3]);
                break;
            // Fixed-level shapes come in triples (message only, throwable only, throwable plus
            // message) for priorities 3, 6, 2, 5 and 7; priority 4 has its throwable-only form in
            // a separate case.
            case 6:
                logInternal(3, (Throwable) null, (String) objects[0], (Object[]) objects[1]);
                break;
            case 7:
                logInternal(3, (Throwable) objects[0], (String) null, new Object[0]);
                break;
            case 8:
                logInternal(3, (Throwable) objects[0], (String) objects[1], (Object[]) objects[2]);
                break;
            // Every priority is loggable; the Integer cast still throws if the argument is null or
            // not an Integer.
            case 9:
                ((Integer) objects[0]).intValue();
                return Boolean.valueOf(true);
            case 10:
                logInternal(6, (Throwable) null, (String) objects[0], (Object[]) objects[1]);
                break;
            case 11:
                logInternal(6, (Throwable) objects[0], (String) null, new Object[0]);
                break;
            case 12:
                logInternal(6, (Throwable) objects[0], (String) objects[1], (Object[]) objects[2]);
                break;
            case 13:
                logInternal(4, (Throwable) null, (String) objects[0], (Object[]) objects[1]);
                break;
            case 14:
                logInternal(4, (Throwable) objects[0], (String) objects[1], (Object[]) objects[2]);
                break;
            case 15:
                logInternal(2, (Throwable) null, (String) objects[0], (Object[]) objects[1]);
                break;
            case 16:
                logInternal(2, (Throwable) objects[0], (String) null, new Object[0]);
                break;
            case 17:
                logInternal(2, (Throwable) objects[0], (String) objects[1], (Object[]) objects[2]);
                break;
            case 18:
                logInternal(5, (Throwable) null, (String) objects[0], (Object[]) objects[1]);
                break;
            case 19:
                logInternal(5, (Throwable) objects[0], (String) null, new Object[0]);
                break;
            case 20:
                logInternal(5, (Throwable) objects[0], (String) objects[1], (Object[]) objects[2]);
                break;
            case 21:
                logInternal(7, (Throwable) null, (String) objects[0], (Object[]) objects[1]);
                break;
            case 22:
                logInternal(7, (Throwable) objects[0], (String) null, new Object[0]);
                break;
            case 23:
                logInternal(7, (Throwable) objects[0], (String) objects[1], (Object[]) objects[2]);
                break;
            case 24:
                logInternal(4, (Throwable) objects[0], (String) null, new Object[0]);
                break;
            case 29:
                int level = ((Integer) objects[0]).intValue();
                Throwable thrown = (Throwable) objects[1];
                String message = (String) objects[2];
                Object[] arguments = (Object[]) objects[3];
                // The tag is popped before the level check, so a tag set for a filtered message is
                // still cleared and does not carry over to the next one.
                String tag = popTag();
                if (!isLoggable(level)) {
                    return null;
                }
                // An empty message counts as absent: "" with a throwable logs just the stack
                // trace, and "" alone logs nothing.
                if (message != null && message.length() == 0) {
                    message = null;
                }
                if (message == null) {
                    if (thrown == null) {
                        return null;
                    }
                    message = formatStackTrace(thrown);
                } else {
                    // With no arguments the message is kept as written, so a '%' in it never
                    // reaches String.format.
                    if (arguments.length > 0) {
                        // When the message lacks a particular token, a fixed suffix is appended
                        // before formatting.
                        if (!message.contains(TransformingCollector5.decodeString("", (short) (RandomSource2.initAndGetInt() ^ 0xffffbf66)))) {
                            int seed = SeedState.getSeed();
                            message = message + ArchiveReader.unscramble("", (short) (seed ^ 0x2d83), (short) (SeedState.getSeed() ^ 9852));
                        }
                        // String.format throws on a mismatched specifier, e.g. "%d" given a String
                        // argument raises IllegalFormatConversionException.
                        message = String.format(message, arguments);
                    }
                    // With a throwable, the result is the formatted message, a fixed separator,
                    // and then the full stack trace.
                    if (thrown != null) {
                        int seed = RandomSource2.initAndGetInt();
                        message = message + NameDecoder.decodeName("", (short) (seed ^ -63)) + formatStackTrace(thrown);
                    }
                }
                // write still receives the throwable even though its trace is already in the
                // message text.
                write(level, tag, message, thrown);
                break;
            // The buffer starts at 256 characters and grows as needed. The flush comes before
            // toString so every printed line is in the buffer.
            case 30:
                Throwable throwable = (Throwable) objects[0];
                StringWriter stringWriter = new StringWriter(256);
                PrintWriter printWriter = new PrintWriter(stringWriter, false);
                throwable.printStackTrace(printWriter);
                printWriter.flush();
                return stringWriter.toString();
        }
        return obj;
    }

    /**
     * Static counterpart of dispatch using the same opcode reduction.
     */
    public static Object dispatchStatic(int opCode, Object... objects) {
        switch (opCode % (0x3a11b7a ^ SeedState.getSeed())) {
            case 28:
                return ((PendoLoggerCore) objects[0]).threadTag;
            default:
                return null;
        }
    }

    /**
     * Reads and clears this thread's tag through dispatch.
     */
    public String popTag() {
        return (String) dispatch(234467, new Object[0]);
    }

    /**
     * Subclasses emit the final line. The tag is null when none was set for this thread.
     */
    public abstract void write(int priority, String tag, String message, Throwable thrown);

    /**
     * Logs at a caller-chosen numeric priority; the Integer is boxed into the argument array.
     */
    public void logAt(int level, String str, Object... arguments) {
        dispatch(202677, level, str, arguments);
    }

    public void logAt(int level, Throwable thrown) {
        dispatch(79484, level, thrown);
    }

    public void logAt(int level, Throwable thrown, String str, Object... arguments) {
        dispatch(218575, level, thrown, str, arguments);
    }

    public void verbose(String str, Object... arguments) {
        dispatch(282160, str, arguments);
    }

    public void verbose(Throwable thrown) {
        dispatch(154993, thrown);
    }

    public void verbose(Throwable thrown, String str, Object... arguments) {
        dispatch(274214, thrown, str, arguments);
    }

    /**
     * Unboxes the Boolean produced by the reached case.
     */
    public boolean isLoggable(int priority) {
        return ((Boolean) dispatch(186787, Integer.valueOf(priority))).booleanValue();
    }

    public void debug(String str, Object... arguments) {
        dispatch(369592, str, arguments);
    }

    public void debug(Throwable thrown) {
        // Builds the one-element array by hand; varargs would build the same array.
        dispatch(214607, new Object[]{thrown});
    }

    public void debug(Throwable thrown, String str, Object... arguments) {
        dispatch(309984, thrown, str, arguments);
    }

    public void info(String str, Object... arguments) {
        dispatch(75519, str, arguments);
    }

    public void info(Throwable thrown, String str, Object... arguments) {
        dispatch(79494, thrown, str, arguments);
    }

    public void warn(String str, Object... arguments) {
        dispatch(158975, str, arguments);
    }

    public void warn(Throwable thrown) {
        dispatch(123210, thrown);
    }

    public void warn(Throwable thrown, String str, Object... arguments) {
        dispatch(234483, thrown, str, arguments);
    }

    public void error(String str, Object... arguments) {
        dispatch(31810, str, arguments);
    }

    public void error(Throwable thrown) {
        dispatch(19, thrown);
    }

    public void error(Throwable thrown, String str, Object... arguments) {
        dispatch(119240, thrown, str, arguments);
    }

    public void wtf(String str, Object... arguments) {
        dispatch(139111, str, arguments);
    }

    public void wtf(Throwable thrown) {
        dispatch(198722, thrown);
    }

    public void wtf(Throwable thrown, String str, Object... arguments) {
        dispatch(190775, thrown, str, arguments);
    }

    public void info(Throwable thrown) {
        dispatch(87452, thrown);
    }

    /**
     * Public entry into dispatch for callers that already hold an opcode.
     */
    public Object invoke(int opCode, Object... args) {
        return dispatch(opCode, args);
    }

}
