package sdk.pendo.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.IllegalCharsetNameException;
import java.util.Collections;
import java.util.List;

import backend.SdkBackend;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.pendo.io.actions.ActivationManager;
import sdk.pendo.io.errors2.AppKeyException;
import sdk.pendo.io.event.TrackerEvent;
import sdk.pendo.io.guide.EventTracker;
import sdk.pendo.io.logging.DefaultLogger;
import sdk.pendo.io.models.SessionData;
import sdk.pendo.io.session.SendDataTask;
import sdk.pendo.io.killswitch.KillSwitchManager;
import sdk.pendo.io.network.interfaces.NetworkClient;
import sdk.pendo.io.session.BootstrapManager;

/**
 * The SDK's jobs through PendoCore's API (or the class the SDK calls for the job) against the backend
 * replacement (stubs/backend), started on the port of the pnd_* URL resources. Where a job stops at a hidden
 * name, the test asserts the stop.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {

    private Application app;
    private SdkBackend backend;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = new SdkBackend(Uri.parse(app.getString(R.string.pnd_data_url)).getPort());
        PendoCore.initCalled.set(false);
        PendoCore.apiKey = null;
        PendoCore.sessionData = null;
        // the kill switch's kept answer (none): its own check stops at a hidden charset name (killSwitch below)
        KillSwitchManager.tokenValid = Boolean.FALSE;
    }

    @After
    public void stop() {
        backend.stop();
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void initTakesAGoodKey() throws Exception {
        PendoCore.initialize(app, backend.appKey, new Pendo.PendoInitParams().setVisitorId("v-1"), false);
        await(() -> PendoCore.getSessionData() != null);
        System.out.println("init: api key " + PendoCore.getApiKey() + ", data center " + PendoCore.getDataCenter());
        assertEquals("key-8080", PendoCore.getApiKey());
        assertEquals("local", PendoCore.getDataCenter());
        assertTrue(PendoCore.isSessionStarted());
        // the init thread stops where it hands the stored session on with the device's data: a hidden service name
        assertEquals("v-1", PendoCore.getVisitorId());
        NullPointerException stop = assertThrows(NullPointerException.class,
                () -> PendoCore.notifySessionDataSink(PendoCore.getSessionData()));
        assertEquals("sdk.pendo.io.deviceinfo.ScreenInfo", stop.getStackTrace()[0].getClassName());
    }

    @Test
    public void emptyAndMalformedKeysRefused() {
        assertThrows(AppKeyException.class, () -> PendoCore.validateAppKey(""));
        assertThrows(AppKeyException.class, () -> PendoCore.validateAppKey("not-a-token"));
    }

    @Test
    public void killSwitch() throws Exception {
        backend.killedVersion = app.getString(R.string.pnd_sdk_version);
        HttpURLConnection init = (HttpURLConnection) new URL(app.getString(R.string.pnd_data_url) + "init").openConnection();
        assertEquals(451, init.getResponseCode());
        String answer = new String(init.getErrorStream().readAllBytes());
        boolean applied = KillSwitchManager.getInstance().checkWithRetry(ResponseBody.create(answer, null), () -> { });
        System.out.println("kill switch answer " + answer + " applied: " + applied);
        // stops where it keeps the answer: Charset.forName of a hidden name
        assertThrows(IllegalCharsetNameException.class, () -> KillSwitchManager.saveToken(answer));
        // the SDK's own check at launch stops at the device id's hidden charset name: init fails
        KillSwitchManager.tokenValid = null;
        KillSwitchManager.keyMatches = null;
        boolean[] failed = {false};
        PendoCore.initialize(app, backend.appKey, new Pendo.PendoInitParams().setCallbackInterface(new PendoPhasesCallbackInterface() {
            public void onInitStarted() { }
            public void onInitComplete() { }
            public void onInitFailed() { failed[0] = true; }
            public Object invokeByCode(int code, Object... args) { return null; }
        }), false);
        assertTrue(failed[0]);
        assertThrows(IllegalCharsetNameException.class, KillSwitchManager::isBlockedByServer);
    }

    @Test
    public void optionsAndInitParamsTakenIn() throws Exception {
        Pendo.PendoOptions options = new Pendo.PendoOptions().setEnvironment("local").setDisableAppAnalytics(true);
        Pendo.PendoInitParams params = new Pendo.PendoInitParams().setVisitorId("v-2").setAccountId("a-2")
                .setVisitorData(Collections.singletonMap("plan", "gold")).setPendoOptions(options);
        PendoCore.initialize(app, backend.appKey, params, true);
        System.out.println("options: environment " + PendoCore.getOptions().getEnvironment()
                + ", analytics off " + PendoCore.isAppAnalyticsDisabled() + ", forced " + PendoCore.isForceInitRequested());
        assertSame(options, PendoCore.getOptions());
        assertSame(params, PendoCore.initParams);
        assertTrue(PendoCore.isAppAnalyticsDisabled());
        assertTrue(PendoCore.isForceSessionRestart());
        assertFalse(PendoCore.isSessionStarted());
    }

    @Test
    public void sessionStartWaitsForTheInitAnswerDataAndEnd() throws Exception {
        PendoCore.sessionData = new SessionData("a-0", "v-0", null, null);
        PendoCore.startSession("visitor-1", "account-1", Collections.singletonMap("plan", "gold"), null);
        // the new session waits for the SDK's init answer, whose request stops at the init URL's hidden lookup
        assertFalse(BootstrapManager.initSdkFor(BootstrapManager.getInstance()));
        assertEquals("v-0", PendoCore.getVisitorId());
        PendoCore.setVisitorData(Collections.singletonMap("age", 5));
        PendoCore.setAccountData(Collections.singletonMap("tier", 2));
        System.out.println("session " + PendoCore.getVisitorId() + " " + PendoCore.getVisitorData() + " "
                + PendoCore.getAccountData() + ", server received " + backend.received);
        assertEquals(5, PendoCore.getVisitorData().get("age"));
        assertEquals(2, PendoCore.getAccountData().get("tier"));
        PendoCore.clearSession();
        assertNull(PendoCore.getSessionData());
        assertTrue(backend.received.isEmpty());
    }

    @Test
    public void trackedEventsKeptThenTheirSendStops() throws Exception {
        PendoCore.initialize(app, backend.appKey, new Pendo.PendoInitParams().setVisitorId("v-3"), false);
        await(() -> PendoCore.getApiKey() != null);
        ActivationManager.clear();
        PendoCore.track("opened", Collections.singletonMap("screen", 1));
        PendoCore.track("closed", null);
        List<TrackerEvent> kept = ActivationManager.INSTANCE.getTrackEventsBeforeSessionStart();
        System.out.println("events kept until init: " + kept.size() + " " + kept.get(0).getPayload());
        assertEquals(2, kept.size());
        new SendDataTask(BootstrapManager.getInstance(), kept.get(0).getPayload().toString(), false, null).execute();
        assertTrue(backend.events.isEmpty());
        // the send's base URL: AppSettings.getUrlResource's Class.forName of a hidden name
        ClassNotFoundException stop = assertThrows(ClassNotFoundException.class, NetworkClient::getCurrentService);
        assertEquals("getUrlResource", stop.getStackTrace()[2].getMethodName());
    }

    @Test
    public void logsAndErrorReportsStopBeforeTheServer() throws Exception {
        new DefaultLogger().debug(new IllegalStateException("boom"), "while testing");
        List<String> reports = EventTracker.getReports();
        System.out.println("error reports kept: " + reports);
        assertTrue(reports.get(reports.size() - 1).startsWith("java.lang.IllegalStateException"));
        NetworkClient.setSessionId("s-1");
        BootstrapManager.getInstance().reportError("{\"report\":\"" + reports + "\"}");
        Thread.sleep(500);
        assertTrue(backend.errors.isEmpty());
    }

    @Test
    public void guideFetchStopsWithoutItsUrl() {
        // the guide content service's base URL comes from URL overrides keyed by hidden names: none, no service
        assertNull(NetworkClient.getApiService());
        assertTrue(backend.received.isEmpty());
    }
}
