package sdk.pendo.io.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import sdk.pendo.io.Pendo;
import sdk.pendo.io.PendoCore;
import sdk.pendo.io.actions.ActivationManager;
import sdk.pendo.io.backcapture.ScreenTracker;
import sdk.pendo.io.session.BootstrapManager;

/**
 * PendoCore.initialize registers the lifecycle tracker with the application; an activity driven through its
 * lifecycle gives the lifecycle events, and once the SDK is active its resume makes the screen tracker
 * identify the screen (named after the activity); its pause stops the tracking.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTrackerTest {

    @Test
    public void activityLifecycleGivesScreenEvents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PendoCore.initCalled.set(false); // the sandbox keeps the SDK's statics from earlier test classes
        PendoCore.initialize(app, "key", new Pendo.PendoInitParams(), false);
        ActivationManager.INSTANCE.setIsInitedObservable(true);
        BootstrapManager.getInstance().setSessionStarted(true);
        List<Object> events = new ArrayList<>();
        List<String> screens = new ArrayList<>();
        ActivityLifecycleTracker2.getInstance().observeEvents().a(events::add, Throwable::printStackTrace);
        // the screen comes from the monitor's io thread, so its place among the lifecycle events varies
        ScreenTracker.INSTANCE.getScreenNameSubject().a(name -> screens.add("screen " + name), Throwable::printStackTrace);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        controller.get().setContentView(new TextView(controller.get()));
        controller.start().resume().visible();
        Thread.sleep(100); // the activation state is debounced on a computation thread
        ShadowLooper.idleMainLooper();
        String resumed = events.subList(0, 3) + " " + screens.subList(0, 2) + " screen id " + ScreenTracker.INSTANCE.getCurrentScreenId();
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        System.out.println("resumed: " + resumed + "; then " + events);
        assertEquals("[CREATE, START, RESUME] [screen , screen Activity] screen id Activity", resumed);
        assertEquals("[PAUSE, STOP, DESTROY]", events.subList(events.size() - 3, events.size()).toString());
        assertNull(ScreenTracker.INSTANCE.currentActivity());
        ActivationManager.INSTANCE.setIsInitedObservable(false);
        BootstrapManager.getInstance().setSessionStarted(false);
    }

    @Test
    public void foregroundObservableGivesForegroundChanges() {
        ActivityLifecycleTracker2 tracker = new ActivityLifecycleTracker2();
        List<Boolean> seen = new ArrayList<>();
        tracker.observeInForeground().a(seen::add, Throwable::printStackTrace);
        tracker.setForeground(true);
        assertEquals("[false, true]", seen.toString());
    }
}
