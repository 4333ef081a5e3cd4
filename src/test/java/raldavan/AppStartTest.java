package raldavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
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

        MainActivity activity = new MainActivity();
        System.out.println("MainActivity created, activated: " + mono.android.TypeManager.activated.contains(activity));
        step("attachBaseContext", () -> activity.attachBaseContext(app));
        step("onCreate", () -> activity.onCreate((Bundle) null));
        step("onStart", activity::onStart);
        step("onResume", activity::onResume);
        step("onPause", activity::onPause);
        step("onStop", activity::onStop);
        step("onRestart", activity::onRestart);
        step("onBackPressed", activity::onBackPressed);
        step("onActivityResult", () -> activity.onActivityResult(1, 0, null));
        step("onRequestPermissionsResult", () -> activity.onRequestPermissionsResult(1, new String[0], new int[0]));
        step("onSuccess", () -> activity.onSuccess(null));
        step("onDestroy", activity::onDestroy);

        AppLifeCycleObserver observer = new AppLifeCycleObserver();
        System.out.println("AppLifeCycleObserver created");
        step("ON_START", observer::OnAppForegrounded);
        step("ON_STOP", observer::OnAppBackgrounded);
        step("ON_DESTROY", observer::OnDestroy);

        for (String callback : new String[] {"attachBaseContext", "onStart", "onResume", "onPause", "onStop",
                "onRestart", "onBackPressed", "onActivityResult", "onRequestPermissionsResult", "onSuccess", "onDestroy"}) {
            assertEquals("n_" + callback, reached.get(callback));
        }
        assertEquals("n_OnAppForegrounded", reached.get("ON_START"));
        assertEquals("n_OnAppBackgrounded", reached.get("ON_STOP"));
        assertEquals("n_OnDestroy", reached.get("ON_DESTROY"));
    }
}
