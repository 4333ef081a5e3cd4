package app.flow;

import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// On SDK 35 the wide header skips a block whose size comes from ConstantsB.nextInt(), a seed that no caller
// settles: with the fixed seed 60888316 that size is negative, so the run stops there before the entry header
// is read (the narrow header's entry size, from ConstantsB2.getStep(), is 883879497 bytes): a stop that README names.
@RunWith(RobolectricTestRunner.class)
public class ZipEntryHeaderReaderTest {
    @Test
    public void wideHeaderStopsAtTheSeedSizedBlock() throws Exception {
        try {
            new ZipEntryHeaderReader(new byte[64], true, false);
            fail();
        } catch (NegativeArraySizeException e) {
            // -439913359 = 60888316 ^ the block-size mask
            System.out.println("wide zip entry header: " + e);
        }
    }
}
