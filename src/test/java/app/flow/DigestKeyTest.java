package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// DigestKey on data and a key made here: ordered by length, then by content; its byte format is a
// hidden "" that stays undecoded, so the text it writes is empty.
public class DigestKeyTest {
    @Test
    public void comparesDataWithKey() {
        DigestKey data = new DigestKey(new byte[] {1, 2, 3});
        DigestKey key = new DigestKey(new byte[] {1, 2, 4});
        assertTrue(data.compareTo(key) < 0);
        assertTrue(new DigestKey(new byte[] {9}).compareTo(data) < 0);
        assertEquals(data, new DigestKey(new byte[] {1, 2, 3}));
        assertNotEquals(data, key);
        assertEquals("", data.toString());
    }
}
