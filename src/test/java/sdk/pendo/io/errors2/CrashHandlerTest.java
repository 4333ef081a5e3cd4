package sdk.pendo.io.errors2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import org.junit.After;
import org.junit.Test;

import sdk.pendo.io.guide.EventTracker;

/** The crash handler reports an uncaught exception through the SDK's error path, then hands it on. */
public class CrashHandlerTest {

    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(original);
        RxJavaPlugins.reset();
    }

    @Test
    public void uncaughtExceptionReportedAndHandedOn() {
        List<Throwable> handedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn.add(throwable));
        new CrashHandler();
        int before = EventTracker.getReports().size();
        IllegalStateException crash = new IllegalStateException("crash");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        List<String> reports = EventTracker.getReports();
        System.out.println("crash report: " + reports.subList(before, reports.size()));
        assertEquals(before + 1, reports.size());
        assertTrue(reports.get(reports.size() - 1).startsWith("java.lang.IllegalStateException at "));
        assertEquals(List.of(crash), handedOn);
    }
}
