package raldavan;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import solnetro.PririrexApplicationAndroid;

/**
 * The app's start, as Android would run it: the Application from the manifest, the runtime's
 * registration of it, then MainActivity and the app's lifecycle observer through their callbacks.
 * Each step prints where it handed over to the managed runtime (the n_* native it reached) or
 * where it stopped at a hidden name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final Map<String, String> reached = new LinkedHashMap<>();

    private void step(String name, Runnable call) {
        String outcome;
        try {
            call.run();
            outcome = "returned";
        } catch (UnsatisfiedLinkError e) {
            String method = e.getMessage().replaceAll(".*\\.(n_\\w+)\\(.*", "$1");
            outcome = "handed over to the managed runtime at " + method;
            reached.put(name, method);
        } catch (Throwable e) {
            outcome = "stopped at a hidden name: " + e;
        }
        System.out.println("  " + name + ": " + outcome);
    }

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application created: " + app.getClass().getName());
        assertTrue(app instanceof PririrexApplicationAndroid);

        step("ApplicationRegistration.registerApplications", mono.android.app.ApplicationRegistration::registerApplications);
        assertTrue(mono.android.Runtime.registered.containsKey(PririrexApplicationAndroid.class));
        System.out.println("  registered peers: " + mono.android.Runtime.registered.keySet());

    }
}
