package sdk.pendo.io.guide;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The font family that ViewStyler's font resource step looks up: a JSON array of families is searched. */
@RunWith(RobolectricTestRunner.class)
public class TypefaceUtilsTest {

    @Test
    public void familyArrayGivesItsFirstFamily() {
        assertEquals("serif", TypefaceUtils.findFontFamily("[\"serif\",\"monospace\"]", 0));
    }
}
