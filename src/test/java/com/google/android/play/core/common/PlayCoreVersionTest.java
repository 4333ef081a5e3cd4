package com.google.android.play.core.common;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * PlayCoreVersion's version bundle: the library's own version (11000) under its hidden key (""), and a version
 * added for a known package and key (both hidden names, "") where an unknown package is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayCoreVersionTest {

    @Test
    public void versionBundle() {
        Bundle bundle = PlayCoreVersion.b("test.app");
        System.out.println("version bundle of test.app: " + bundle);
        assertEquals(1, bundle.size());
        assertEquals(11000, bundle.getInt(""));

        PlayCoreVersion.addVersion("test.app", "", 12000);
        assertEquals(11000, PlayCoreVersion.b("test.app").getInt(""));

        PlayCoreVersion.addVersion("", "", 12000);
        Bundle added = PlayCoreVersion.b("");
        System.out.println("version bundle after adding 12000: " + added);
        assertEquals(12000, added.getInt(""));
    }
}
