package sdk.pendo.io.events4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The log buffer, while enabled, keeps only its newest entries, up to its maximum size. */
@RunWith(RobolectricTestRunner.class)
public class EventBufferTest {

    @Test
    public void keepsTheNewestEntriesUpToItsMaximum() {
        EventBuffer buffer = new EventBuffer();
        buffer.setEnabled(true);
        buffer.setMaxSize(2);
        buffer.addEntry("first", "v");
        buffer.addEntry("second", "v");
        buffer.addEntryDetailed("third", "v", "d");
        JSONArray kept = buffer.toJson();
        assertEquals(2, kept.length());
        assertTrue(kept.optString(0), kept.optString(0).contains("second"));
    }
}
