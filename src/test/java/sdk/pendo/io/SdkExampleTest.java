package sdk.pendo.io;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.Collections;

import backend.SdkBackend;
import bridevex.PendoXamarinTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import raldavan.MainActivity;
import sdk.pendo.io.actions.ActivationManager;
import sdk.pendo.io.backcapture.ScreenTracker;
import sdk.pendo.io.killswitch.KillSwitchManager;
import sdk.pendo.io.network.interfaces.NetworkClient;
import sdk.pendo.io.sdk.react.PlatformStateManager;

/**
 * The README's example: the app's part of the SDK's jobs. In the app started in Robolectric, it initializes the SDK
 * with the backend replacement's app key and the host's Xamarin bridge and platform version, starts a session with a
 * visitor and an account, tracks two events, asks for a guide to show over MainActivity and for MainActivity's screen
 * id; it prints each step's outcome and what the server received.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExampleTest {

    private static void step(String name, Runnable call) {
        String outcome;
        try {
            call.run();
            outcome = "returned";
        } catch (UnsatisfiedLinkError e) {
            outcome = "handed over to the managed runtime: " + e.getMessage();
        } catch (Throwable e) {
            StackTraceElement where = java.util.Arrays.stream(e.getStackTrace())
                    .filter(f -> f.getClassName().startsWith("sdk.")).findFirst().orElse(e.getStackTrace()[0]);
            outcome = "stopped at a hidden name: " + e + " in " + where;
        }
        System.out.println("  " + name + ": " + outcome);
    }

    @Test
    public void example() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the URL settings: the manifest's meta-data under the names that the pnd_*_url resources hold
        String dataUrl = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString(app.getString(R.string.pnd_data_url));
        SdkBackend backend = new SdkBackend(Uri.parse(dataUrl).getPort());
        // a fresh start where other tests ran before in this JVM
        PendoCore.initCalled.set(false);
        PendoCore.apiKey = null;
        KillSwitchManager.tokenValid = null;
        KillSwitchManager.keyMatches = null;
        try {
            System.out.println("backend on " + dataUrl + ", app key " + backend.appKey);
            MainActivity activity = new MainActivity();
            step("MainActivity.attachBaseContext", () -> activity.attachBaseContext(app));
            // the host's part: its platform version, then its bridge in the options (PendoCore.setOptions reads both)
            PlatformStateManager.INSTANCE.setPlatformVersion("5.0");
            Pendo.PendoInitParams params = new Pendo.PendoInitParams().setVisitorId("visitor-1").setAccountId("account-1")
                    .setPendoOptions(new Pendo.PendoOptions().setXamarinBridge(new PendoXamarinTest.HostedPendoXamarin()));
            step("PendoCore.initialize", () -> PendoCore.initialize(app, backend.appKey, params, false));
            step("the kill-switch check it runs", KillSwitchManager::isBlockedByServer);
            System.out.println("  (going on as if the kill switch's kept answer were 'none')");
            KillSwitchManager.tokenValid = Boolean.FALSE;
            PendoCore.initCalled.set(false);
            step("PendoCore.initialize again", () -> PendoCore.initialize(app, backend.appKey, params, false));
            for (int i = 0; i < 100 && PendoCore.getApiKey() == null; i++) {
                Thread.sleep(50);
            }
            Thread.sleep(500);
            System.out.println("  app key taken: " + PendoCore.getApiKey() + ", data center " + PendoCore.getDataCenter()
                    + ", session visitor " + PendoCore.getVisitorId());
            step("PendoCore.startSession", () -> PendoCore.startSession("visitor-2", "account-2",
                    Collections.singletonMap("plan", "gold"), Collections.singletonMap("size", 3)));
            System.out.println("  session visitor: " + PendoCore.getVisitorId() + " (the new one waits for the init answer)");
            step("PendoCore.track opened", () -> PendoCore.track("opened", Collections.singletonMap("screen", "main")));
            step("PendoCore.track closed", () -> PendoCore.track("closed", null));
            System.out.println("  events kept until the SDK is inited: " + ActivationManager.INSTANCE.getTrackEventsBeforeSessionStart().size());
            step("the SDK's request base URL", NetworkClient::getCurrentService);
            // the SDK never becomes active (no init answer), so GuideActivityMonitor's call on MainActivity's resume by hand
            MainActivity main = Robolectric.buildActivity(SdkJobsTest.HostedMainActivity.class).setup().get();
            step("MainActivity's screen id (a Xamarin app: ScreenIdBuilder asks the bridge)",
                    () -> ScreenTracker.INSTANCE.onActivityDestroyed(main));
            System.out.println("  guide content service: " + NetworkClient.getApiService() + ", so no guide is fetched to show over MainActivity");
            Thread.sleep(500);
            System.out.println("server received: " + backend.received);
            assertEquals("key-8080", PendoCore.getApiKey());
        } finally {
            PlatformStateManager.INSTANCE.setPlatformVersion(null);
            PlatformStateManager.INSTANCE.setPlatformType(0);
            backend.stop();
        }
    }
}
