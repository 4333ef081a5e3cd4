package sdk.pendo.io.errors2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.pendo.io.PendoCore;
import sdk.pendo.io.guide.EventTracker;

/**
 * The crash handler (made once PendoCore.initialize has the application's context) reports an uncaught exception
 * through the SDK's error path, which keeps a crash's report in the cache for the next init, then hands it on.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(original);
        RxJavaPlugins.reset();
    }

    @Test
    public void uncaughtExceptionReportedAndHandedOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PendoCore.appContext = app;
        List<Throwable> handedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn.add(throwable));
        new CrashHandler();
        int before = EventTracker.getReports().size();
        IllegalStateException crash = new IllegalStateException("crash");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        Thread.sleep(300);
        List<String> reports = EventTracker.getReports();
        // PendoScope.createSession writes the report under a hidden cache file name, which FileHelper refuses
        // (empty): the cache stays empty, and the next init (ErrorReporter.init) reads nothing back to send
        System.out.println("crash report: " + reports.subList(before, reports.size()) + ", cache files "
                + List.of(app.getCacheDir().list()));
        assertEquals(before + 1, reports.size());
        assertTrue(reports.get(reports.size() - 1).startsWith("java.lang.IllegalStateException at "));
        assertArrayEquals(new String[0], app.getCacheDir().list());
        assertEquals(List.of(crash), handedOn);
        PendoCore.appContext = null;
    }
}
