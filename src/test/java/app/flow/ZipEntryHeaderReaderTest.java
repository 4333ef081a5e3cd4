package app.flow;

import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// On SDK 35 the wide header skips a block whose size comes from ConstantsB.nextInt(): with the fixed
// seed 60888316 that size is negative, so the run stops there before the entry header is read.
@RunWith(RobolectricTestRunner.class)
public class ZipEntryHeaderReaderTest {
    @Test
    public void wideHeaderStopsAtTheSeedSizedBlock() throws Exception {
        try {
            new ZipEntryHeaderReader(new byte[64], true, false);
            fail();
        } catch (NegativeArraySizeException e) {
            // -439913359 = 60888316 ^ the block-size mask
        }
    }
}
