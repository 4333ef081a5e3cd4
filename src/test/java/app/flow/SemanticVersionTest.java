package app.flow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SemanticVersionTest {
    @Test
    public void newerVersionsCompareAboveOlderOnes() {
        assertTrue(new SemanticVersion(2, 0, 0).isNewerThan(new SemanticVersion(1, 9, 9)));
        assertTrue(new SemanticVersion(1, 3, 0).isNewerThan(new SemanticVersion(1, 2, 7)));
        assertFalse(new SemanticVersion(1, 2, 3).isNewerThan(new SemanticVersion(1, 2, 3)));
        // The separator between the parts is a hidden string (undecoded, ""), so a parsed
        // version takes one digit a part: "143" is 1.4.3.
        SemanticVersion parsed = new SemanticVersion("143");
        assertTrue(parsed.isNewerThan(new SemanticVersion(1, 4, 2)));
        assertFalse(parsed.isNewerThan(new SemanticVersion(1, 5, 0)));
    }
}
