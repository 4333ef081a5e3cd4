package app.flow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// TextTask's startsWith compares a region of the text, ignoring case when asked.
public class TextTaskTest {
    @Test
    public void startsWithIgnoringCase() {
        assertTrue(TextTask.startsWith("xAbc", "ab", 1, true));
        assertFalse(TextTask.startsWith("xAbc", "ab", 1, false));
    }
}
