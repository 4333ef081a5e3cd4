package sdk.pendo.io.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import sdk.pendo.io.Pendo;
import sdk.pendo.io.PendoCore;
import sdk.pendo.io.actions.ActivationManager;
import sdk.pendo.io.network.interfaces.NetworkClient;

/**
 * A visitor's session through PendoCore: it starts once the backend's session id arrives (set as
 * BootstrapManager's registration sets it), keeps the visitor's and account's ids and data, and ends when
 * the app switches to an anonymous session, which applies once activation is inited again.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionLifecycleTest {

    @Test
    public void sessionStartedKeptAndEnded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PendoCore.initCalled.set(false); // the sandbox keeps the SDK's statics from earlier test classes
        PendoCore.initialize(app, "key", new Pendo.PendoInitParams(), false);
        PendoCore.startSession("v-1", "a-1", Collections.singletonMap("plan", "pro"), Collections.singletonMap("tier", "gold"));
        NetworkClient.setSessionId("s-1");
        ShadowLooper.idleMainLooper();
        String started = PendoCore.getVisitorId() + " " + PendoCore.getVisitorData() + " "
                + PendoCore.getAccountId() + " " + PendoCore.getAccountData();
        assertTrue(PendoCore.isSessionStarted());
        PendoCore.switchToAnonymousSession();
        ActivationManager.INSTANCE.setIsInitedObservable(true);
        Thread.sleep(200); // applied on a computation thread
        System.out.println("started: " + started + "; then visitor '" + PendoCore.getVisitorId() + "' " + PendoCore.getVisitorData());
        assertEquals("v-1 {plan=pro} a-1 {tier=gold}", started);
        assertEquals("", PendoCore.getVisitorId());
        assertNull(PendoCore.getAccountData());
        ActivationManager.INSTANCE.setIsInitedObservable(false);
    }
}
