package sdk.pendo.io.logging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Pattern;

import android.util.Log;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sdk.pendo.io.cache2.FileCache;

/** The file logger writes each level's line, tagged with its caller, to its file. */
public class FileLoggerTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void writesItsLevelsToTheFile() throws Exception {
        FileLogger logger = new FileLogger("sdk.log", dir.getRoot(), new FileCache.OpenMode.Create());
        logger.debug("debug %s", "line");
        logger.warn(new IllegalStateException("bad"), "warn line");
        logger.error("error line");
        FileCache.Companion.getInstance().clear();

        String text = new String(Files.readAllBytes(new File(dir.getRoot(), "sdk.log").toPath()));
        System.out.println("file logger wrote: " + text);
        // Each line: the priority, the caller's tag (class:method line:), the message.
        for (String message : new String[]{"debug line", "warn line", "error line"}) {
            assertTrue(message, Pattern.compile("\\d\\w+:\\w+\\d+:" + message).matcher(text).find());
        }
        assertTrue(text.contains("IllegalStateException: bad"));
    }

    @Test
    public void writesTheThrowablesStackTrace() throws Exception {
        FileLogger logger = new FileLogger("trace.log", dir.getRoot(), new FileCache.OpenMode.Create());
        logger.write(Log.ASSERT, "Tag", "assert line", new IllegalStateException("first"));
        logger.write(Log.WARN, "Tag", "warn line", new IllegalStateException("second"));
        FileCache.Companion.getInstance().clear();

        String text = new String(Files.readAllBytes(new File(dir.getRoot(), "trace.log").toPath()));
        assertFalse(text, text.contains("[Ljava.lang.StackTraceElement;@"));
        assertTrue(text, text.contains("IllegalStateException: first") && text.contains("IllegalStateException: second"));
    }
}
