package bridevex;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.pendo.io.Pendo;
import sdk.pendo.io.PendoCore;
import sdk.pendo.io.listeners.views.PendoDrawerListener;
import sdk.pendo.io.sdk.xamarin.XamarinFlyoutPageListener;

/**
 * The app's bridge joined through PendoCore.setOptions: PendoCore keeps it and hands it a flyout listener,
 * which the bridge routes to its n_addFlyoutListener (the host); the listener's drawer events reach the SDK.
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
        try {
            PendoCore.getXamarinBridge().getScreenId();
            fail();
        } catch (UnsatisfiedLinkError e) {
            System.out.println("screen id -> " + e.getMessage());
            assertTrue(e.getMessage().contains("n_getScreenId"));
        }
        new XamarinFlyoutPageListener().onDrawerOpen();
        assertTrue(PendoDrawerListener.getIsDrawerOpened());
    }
}
