package bridevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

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
import sdk.pendo.io.listeners.views.PendoDrawerListener;
import sdk.pendo.io.sdk.react.PlatformStateManager;
import sdk.pendo.io.sdk.xamarin.XamarinFlyoutPageListener;
import sdk.pendo.io.session.BootstrapManager;

/**
 * The app's bridge joined through PendoCore.setOptions: PendoCore keeps it and hands it a flyout listener,
 * which the bridge routes to its n_addFlyoutListener (the host); the listener's drawer events reach the SDK. With the
 * platform version that the host sets, setOptions marks the app a Xamarin one, and a resumed screen's id is asked of
 * the bridge (its n_getScreenId).
 */
@RunWith(RobolectricTestRunner.class)
public class PendoXamarinTest {

    @Test
    public void bridgeJoinedAndItsCallbacksRouted() {
        PendoXamarin bridge = new PendoXamarin();
        try {
            PendoCore.setOptions(new Pendo.PendoOptions().setXamarinBridge(bridge));
            fail();
        } catch (UnsatisfiedLinkError e) {
            System.out.println("setOptions -> " + e.getMessage());
            assertTrue(e.getMessage().contains("bridevex.PendoXamarin.n_addFlyoutListener"));
        }
        assertSame(bridge, PendoCore.getXamarinBridge());
        new XamarinFlyoutPageListener().onDrawerOpen();
        assertTrue(PendoDrawerListener.getIsDrawerOpened());
    }

    /** The bridge with the host's part of addFlyoutListener (the managed app takes the listener). */
    public static class HostedPendoXamarin extends PendoXamarin {
        @Override public void addFlyoutListener(XamarinFlyoutPageListener listener) { }
    }

    @Test
    public void screenIdAskedOfTheBridge() throws Exception {
        PlatformStateManager.INSTANCE.setPlatformVersion("5.0"); // the host's part, before setOptions
        PendoCore.initCalled.set(false);
        PendoCore.initialize(RuntimeEnvironment.getApplication(), "key", new Pendo.PendoInitParams()
                .setPendoOptions(new Pendo.PendoOptions().setXamarinBridge(new HostedPendoXamarin())), false);
        ActivationManager.INSTANCE.setIsInitedObservable(true); // as ActivityLifecycleTrackerTest: the SDK active
        BootstrapManager.getInstance().setSessionStarted(true);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        UnsatisfiedLinkError handover = assertThrows(UnsatisfiedLinkError.class, () -> {
            controller.start().resume().visible();
            Thread.sleep(100); // the activation state is debounced on a computation thread
            ShadowLooper.idleMainLooper();
        });
        System.out.println("platform type " + PlatformStateManager.INSTANCE.getPlatformType() + ", resumed screen's id -> "
                + handover.getMessage() + " from " + handover.getStackTrace()[3]);
        assertTrue(handover.getMessage().contains("n_getScreenId"));
        assertEquals("getActivityScreenName", handover.getStackTrace()[3].getMethodName());
        ActivationManager.INSTANCE.setIsInitedObservable(false);
        BootstrapManager.getInstance().setSessionStarted(false);
        PlatformStateManager.INSTANCE.setPlatformVersion(null);
        PlatformStateManager.INSTANCE.setPlatformType(0);
    }
}
