package com.microsoft.appcenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import androidx.test.platform.app.InstrumentationRegistry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * App Center's check for a service disabled by the instrumentation arguments: the argument and the name that
 * disables every service are hidden strings (""), so the test's arguments use "".
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceInstrumentationUtilsTest {

    private static boolean disabledWith(Bundle arguments) {
        InstrumentationRegistry.registerInstance(InstrumentationRegistry.getInstrumentation(), arguments);
        return ServiceInstrumentationUtils.isServiceDisabledByInstrumentation("Analytics");
    }

    @Test
    public void serviceDisabledByArgument() {
        boolean without = disabledWith(new Bundle());
        Bundle all = new Bundle();
        all.putString("", "");
        boolean with = disabledWith(all);
        System.out.println("Analytics disabled without the argument: " + without + ", with it: " + with);
        assertFalse(without);
        assertTrue(with);
    }
}
