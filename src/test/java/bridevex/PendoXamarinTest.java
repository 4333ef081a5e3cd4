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

import sdk.pendo.io.Pendo;
import sdk.pendo.io.PendoCore;
import sdk.pendo.io.backcapture.ScreenTracker;
import sdk.pendo.io.listeners.views.PendoDrawerListener;
import sdk.pendo.io.sdk.react.PlatformStateManager;
import sdk.pendo.io.sdk.xamarin.XamarinFlyoutPageListener;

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
    public void screenIdAskedOfTheBridge() {
        PlatformStateManager.INSTANCE.setPlatformVersion("5.0"); // the host's part, before setOptions
        PendoCore.setOptions(new Pendo.PendoOptions().setXamarinBridge(new HostedPendoXamarin()));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the SDK is never active (its init answer never comes: the init URL's hidden lookup), so GuideActivityMonitor's
        // call on the activity's resume is made by hand: the screen tracker builds the screen's id
        UnsatisfiedLinkError handover = assertThrows(UnsatisfiedLinkError.class,
                () -> ScreenTracker.INSTANCE.onActivityDestroyed(activity));
        System.out.println("platform type " + PlatformStateManager.INSTANCE.getPlatformType() + ", resumed screen's id -> "
                + handover.getMessage() + " from " + handover.getStackTrace()[3]);
        assertTrue(handover.getMessage().contains("n_getScreenId"));
        assertEquals("getActivityScreenName", handover.getStackTrace()[3].getMethodName());
        ScreenTracker.INSTANCE.onActivityResumed(activity); // its pause
        PlatformStateManager.INSTANCE.setPlatformVersion(null);
        PlatformStateManager.INSTANCE.setPlatformType(0);
    }
}
