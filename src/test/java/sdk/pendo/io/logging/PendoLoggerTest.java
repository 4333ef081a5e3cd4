package sdk.pendo.io.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The SDK's logger: the facade's calls stop at the Forwarder's hidden level names; a planted PendoLoggerCore writes
 * at each level and honours the level it lets through.
 */
public class PendoLoggerTest {

    /** A logger that lets INFO (4) and above through and records what it writes. */
    static final class RecordingLogger extends PendoLoggerCore {
        final List<String> written = new ArrayList<>();

        @Override
        public boolean isLoggable(int priority) {
            return priority >= 4;
        }

        @Override
        public void write(int priority, String tag, String message, Throwable thrown) {
            written.add(priority + ":" + message + (thrown == null ? "" : ":" + thrown.getClass().getSimpleName()));
        }
    }

    @After
    public void uproot() {
        PendoLogger.uprootAll();
    }

    @Test
    public void writesAtItsLevelsAndHonoursItsLevel() {
        RecordingLogger logger = new RecordingLogger();
        PendoLogger.plant(logger);
        assertEquals(List.of(logger), PendoLogger.forest());
        assertEquals(1, PendoLogger.getLoggers().length);
        // the facade hands each letter's priority (v 2, d 3, i 4, w 5, e 6) to the Forwarder's logAt, which compares
        // its tag (getLevelTag) with hidden level names: no planted logger is reached; behind that stop, logAt below
        PendoLogger.i("info");
        PendoLogger.w("warn");
        PendoLogger.e("error");
        System.out.println("facade wrote: " + logger.written);
        assertTrue(logger.written.isEmpty());

        for (int level = 2; level <= 7; level++) {
            logger.logAt(level, "at level %d", level);
        }
        logger.info("info %s", "message");
        logger.wtf("assert %s", "message");
        logger.logAt(5, new IllegalStateException("bad"), "with %s", "cause");
        logger.logAt(3, new IllegalStateException("dropped"), "below the level");
        System.out.println("logger wrote: " + logger.written);

        assertEquals(7, logger.written.size());
        assertEquals(List.of("4:at level 4", "5:at level 5", "6:at level 6", "7:at level 7",
                "4:info message", "7:assert message"), logger.written.subList(0, 6));
        assertTrue(logger.written.get(6).startsWith("5:with cause"));
        assertTrue(logger.written.get(6).endsWith(":IllegalStateException"));
    }

    @Test
    public void errorWithOnlyAThrowableWritesAtItsGroupsLevel() {
        RecordingLogger logger = new RecordingLogger();
        // error's message forms write at 5 (the Forwarder's W): the throwable-only form writes at the same level
        logger.error(new IllegalStateException("bad"));
        assertEquals(1, logger.written.size());
        assertTrue(logger.written.get(0), logger.written.get(0).startsWith("5:java.lang.IllegalStateException: bad"));
    }
}
