package com.google.android.play.core.missingsplits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The missing-splits check on the app: whether its components are all disabled (an app that lacked its required
 * splits), disabling them (the app lacks them now) and enabling them again (the app has them). Each lists the
 * app's components through PackageManager under hidden names, where the run stops.
 */
@RunWith(RobolectricTestRunner.class)
public class MissingSplitsTest {

    private static Throwable run(String what, org.junit.function.ThrowingRunnable call) {
        ShadowLog.clear();
        Throwable stop = assertThrows(Throwable.class, call);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(a.a.a);
        System.out.println(what + ": logged " + logs.size() + " at info, stopped at " + stop);
        return stop;
    }

    @Test
    public void decidesWithAndWithoutItsSplits() {
        Application app = RuntimeEnvironment.getApplication();
        a check = new a(app, app.getPackageManager());

        assertTrue(run("all components disabled?", check::a) instanceof ClassNotFoundException);
        assertEquals(0, ShadowLog.getLogsForTag(a.a.a).size());
        // Without its required splits: the components are disabled
        assertTrue(run("without its splits, disable the components", check::b) instanceof ClassNotFoundException);
        assertEquals(Log.INFO, ShadowLog.getLogsForTag(a.a.a).get(0).type);
        // With them: the components go back to their default state
        assertTrue(run("with its splits, enable the components", check::c) instanceof ClassNotFoundException);
        assertEquals(Log.INFO, ShadowLog.getLogsForTag(a.a.a).get(0).type);
    }
}
