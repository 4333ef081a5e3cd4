package app.flow;

import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// BundleFlagProvider with the feature off reads its flag from a class it looks up by a hidden name ("").
@RunWith(RobolectricTestRunner.class)
public class BundleFlagProviderTest {
    @Test
    public void failedLookupPutsTheFlagAsFalse() {
        Bundle bundle = new BundleFlagProvider().toBundle();
        assertFalse(bundle.getBoolean("", true));
    }
}
