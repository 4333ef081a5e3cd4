package app.flow;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.json.JSONObject;
import org.junit.Test;

// JsonHolder and JsonSection store and read their JSON object through a field whose class and name are
// hidden (Class.forName("")): the store is skipped, so json stays null and getChild stops at the read.
public class JsonSectionTest {
    @Test
    public void holderAndSectionStopAtTheHiddenJsonField() {
        JsonHolder holder = new JsonHolder();
        assertNull(holder.json);
        JsonSection section = new JsonSection(holder, new JSONObject());
        assertSame(holder, section.parent);
        assertNull(section.json);
        try {
            holder.getChild(new JsonKey() { @Override public String toString() { return "child"; } });
            fail();
        } catch (NullPointerException e) {
            // the hidden field's value, null, is read as the holder's JSON object
        }
    }
}
