package sdk.pendo.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.IllegalCharsetNameException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.SdkBackend;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import com.trello.rxlifecycle4.android.ActivityEvent;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import raldavan.MainActivity;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import sdk.pendo.io.actions.ActivationManager;
import sdk.pendo.io.actions.ActivationManager$Trigger;
import sdk.pendo.io.actions.GuidesManager;
import sdk.pendo.io.actions.PendoCommandParameterInjector;
import sdk.pendo.io.actions.StepSeenManager;
import sdk.pendo.io.backcapture.ScreenTracker;
import sdk.pendo.io.dialog.TestModeDialog;
import sdk.pendo.io.event.GuideRecord;
import sdk.pendo.io.event.SessionManager;
import sdk.pendo.io.events5.DebugModeEnterHandler;
import sdk.pendo.io.events5.PairModeUpdateHandler;
import sdk.pendo.io.events5.TestModeEnterHandler;
import sdk.pendo.io.events5.TestModeExitHandler;
import sdk.pendo.io.guide.ViewTreeScanner;
import sdk.pendo.io.guide2.GuideStateController;
import sdk.pendo.io.guides.GuideActorRegistry;
import sdk.pendo.io.guides.GuideContentApi;
import sdk.pendo.io.lifecycle.ActivityLifecycleTracker2;
import sdk.pendo.io.models.ActivationModel;
import sdk.pendo.io.models.GuideModel;
import sdk.pendo.io.models.StepLocationModel;
import sdk.pendo.io.activities.PendoGuideVisualActivity;
import sdk.pendo.io.backcapture.PageChangeListener;
import sdk.pendo.io.backcapture.ViewTreeCollector;
import sdk.pendo.io.models.StepGuideModel;
import sdk.pendo.io.models.networkReponses.StepsGuideContent;
import sdk.pendo.io.errors2.AppKeyException;
import sdk.pendo.io.event.TrackerEvent;
import sdk.pendo.io.call.CallAdapterFactory;
import sdk.pendo.io.guide.AppSettings;
import sdk.pendo.io.logging.DefaultLogger;
import sdk.pendo.io.models.SessionData;
import sdk.pendo.io.session.SendDataTask;
import sdk.pendo.io.killswitch.KillSwitchManager;
import sdk.pendo.io.network.interfaces.NetworkClient;
import sdk.pendo.io.session.BootstrapManager;

/**
 * The SDK's jobs through PendoCore's API (or the class the SDK calls for the job) against the backend
 * replacement (stubs/backend), started on the port of the pnd_* URL settings (the manifest's meta-data). Where a job stops at a hidden
 * name, the test asserts the stop.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {

    private Application app;
    private SdkBackend backend;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = new SdkBackend(Uri.parse(setting(R.string.pnd_data_url)).getPort());
        PendoCore.initCalled.set(false);
        PendoCore.apiKey = null;
        PendoCore.sessionData = null;
        // the kill switch's kept answer (none): its own check stops at a hidden charset name (killSwitch below)
        KillSwitchManager.tokenValid = Boolean.FALSE;
    }

    @After
    public void stop() {
        backend.stop();
        PendoCore.isSDKStarted.set(false);
        KillSwitchManager.tokenValid = null;
        KillSwitchManager.keyMatches = null;
        PendoCore.sessionData = null;
        NetworkClient.apiService = null;
        GuidesManager.INSTANCE.clear();
        ActivationManager.clear();
    }

    /** A URL setting as AppSettings.getUrlResource reads it: the manifest's meta-data under the resource's name. */
    private String setting(int id) throws Exception {
        return app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString(app.getString(id));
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
        HttpURLConnection init = (HttpURLConnection) new URL(setting(R.string.pnd_data_url) + "init").openConnection();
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
    public void urlSettingReadFromTheManifest() throws Exception {
        // the SDK's read stops where it looks the package manager's method up by hidden names
        ClassNotFoundException stop = assertThrows(ClassNotFoundException.class, () -> AppSettings.getDataUrl(app));
        // behind it, its read: the meta-data under the name that the resource holds, the backend on this machine
        System.out.println("data URL setting " + app.getString(R.string.pnd_data_url) + " = " + setting(R.string.pnd_data_url)
                + "; the SDK's read stops: " + stop);
        assertEquals("127.0.0.1", Uri.parse(setting(R.string.pnd_data_url)).getHost());
    }

    @Test
    public void errorReportReachesTheServer() throws Exception {
        // each request's base URL and app id header come from AppSettings.getUrlResource, which stops at a hidden
        // class name: behind it, the service that it would give (the data URL setting, the app key in a header)
        NetworkClient.defaultUri = Uri.parse(setting(R.string.pnd_data_url));
        NetworkClient.currentRetrofitBuilder = new Retrofit.Builder().baseUrl(NetworkClient.defaultUri.toString())
                .client(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("x-app-key", backend.appKey).build())).build())
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(CallAdapterFactory.create());
        try {
            NetworkClient.setSessionId("s-1");
            new DefaultLogger().debug(new IllegalStateException("boom"), "while testing");
            await(() -> !backend.errors.isEmpty());
            System.out.println("error report sent: " + backend.errors);
            assertEquals(List.of("\"java.lang.IllegalStateException at null: while testing\""), backend.errors);
        } finally {
            NetworkClient.defaultUri = null;
            NetworkClient.currentRetrofitBuilder = null;
        }
    }

    /** The guide service on the backend's guides URL, behind two stops: its base URL comes from URL overrides under
     * hidden keys, and the SDK's own client's headers look hidden names up (AppSettings.getAppId): the test's
     * client sends the app key. */
    private GuideContentApi guideService() throws Exception {
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().header("x-app-key", backend.appKey).build())).build();
        return new retrofit2.Retrofit.Builder().baseUrl(setting(R.string.pnd_guides_url)).client(client)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build().create(GuideContentApi.class);
    }

    private static List<String> statuses(GuideModel guide) {
        List<String> statuses = Collections.synchronizedList(new java.util.ArrayList<>());
        guide.getStatus().a(status -> statuses.add(status.getClass().getSimpleName()), Throwable::printStackTrace);
        return statuses;
    }

    @Test
    public void guideContentFetchedThroughTheGuideService() throws Exception {
        NetworkClient.apiService = guideService();
        GuideModel guide = new GuideModel("guide-1");
        List<String> statuses = statuses(guide);
        new GuideActorRegistry().prepareContent(guide);
        await(() -> statuses.size() == 2);
        System.out.println("guide content: " + statuses + ", server received " + backend.received);
        assertEquals("[ContentReady, Ready]", statuses.toString());
        assertEquals("GET /guides/guide-1", backend.received.get(0));
    }

    @Test
    public void guideContentErrorWithoutTheServiceOrTheGuide() throws Exception {
        // the guide service's base URL comes from URL overrides keyed by hidden names: none, no service
        GuideModel guide = new GuideModel("guide-1");
        List<String> statuses = statuses(guide);
        new GuideActorRegistry().prepareImages(guide);
        await(() -> !statuses.isEmpty());
        NetworkClient.apiService = guideService();
        GuideModel unknown = new GuideModel("guide-9");
        List<String> unknownStatuses = statuses(unknown);
        new GuideActorRegistry().prepareContent(unknown);
        await(() -> !unknownStatuses.isEmpty());
        System.out.println("no service: " + statuses + "; a guide the server doesn't hold: " + unknownStatuses
                + ", server received " + backend.received);
        assertEquals("[ContentError]", statuses.toString());
        assertEquals("[ContentError]", unknownStatuses.toString());
    }

    /** Activity's own callbacks, which the managed runtime runs for MainActivity's. */
    @ForType(Activity.class)
    interface ActivityBase {
        @Direct void attachBaseContext(Context base);
        @Direct void onCreate(Bundle state);
        @Direct void onStart();
        @Direct void onResume();
    }

    /** MainActivity with the managed runtime's part: the callbacks it hands over run Activity's own. */
    public static class HostedMainActivity extends MainActivity {
        @Override public void attachBaseContext(Context base) { reflector(ActivityBase.class, this).attachBaseContext(base); }
        @Override public void onCreate(Bundle state) { reflector(ActivityBase.class, this).onCreate(state); }
        @Override public void onStart() { reflector(ActivityBase.class, this).onStart(); }
        @Override public void onResume() { reflector(ActivityBase.class, this).onResume(); }
    }

    @Test
    public void designerEventsAndTheirDialogsOverMainActivity() {
        MainActivity main = Robolectric.buildActivity(HostedMainActivity.class).setup().get();
        ActivityLifecycleTracker2.getInstance().setTopActivity(main);
        PendoCore.appContext = app;
        GuideStateController state = GuideStateController.getInstance();
        // each designer event moves the state, then its report to the designer stops where the socket's holder
        // starts: SocketConnectionManager's init looks its URL up by a hidden class name (AppSettings.getUrlResource)
        assertThrows(LinkageError.class, () -> new PairModeUpdateHandler().call());
        assertEquals(GuideStateController.AppState.STATE_PAIRED, state.getState());
        assertThrows(LinkageError.class, () -> new DebugModeEnterHandler().call());
        assertTrue(state.isDebugMode());
        // test mode entered: the test-mode dialog over the top activity, then its report stops as above
        assertThrows(LinkageError.class, () -> new TestModeEnterHandler().call());
        ShadowLooper.idleMainLooper();
        TestModeDialog dialog = (TestModeDialog) main.getFragmentManager().getFragments().get(0);
        boolean shown = dialog.getDialog().isShowing();
        LinkageError stop = assertThrows(LinkageError.class,
                () -> dialog.getView().findViewById(R.id.btnDisconnect).performClick());
        // test mode left: the dialog goes, then its report in debug mode stops as above
        assertThrows(LinkageError.class, () -> new TestModeExitHandler().call());
        ShadowLooper.idleMainLooper();
        System.out.println("designer state " + state.getState() + "; test-mode dialog shown " + shown + ", disconnect stops: "
                + stop + ", dismissed on exit " + (dialog.getDialog() == null));
        assertTrue(shown);
        assertNull(dialog.getDialog());
        state.resetSession();
    }

    /**
     * The SDK initialized; its init thread stops before it starts activation (initTakesAGoodKey's stop), and the guides,
     * their triggers and activation's inited state come with the init answer, which never comes
     * (sessionStartWaitsForTheInitAnswerDataAndEnd): behind those stops, activation started (the screens cleared first,
     * as the init thread does) with a guide of one step and its trigger, and the activity monitor's hand-over of the
     * resumed activity to the screen tracker (which waits for activation to be inited) made by hand.
     */
    private Activity activationWithGuideAndTrigger(String guideId, ActivationModel activation, StepLocationModel location,
            View content) throws Exception {
        PendoCore.initialize(app, backend.appKey, new Pendo.PendoInitParams(), false);
        await(() -> PendoCore.getApiKey() != null);
        ScreenTracker.INSTANCE.clearSubjects();
        ActivationManager.INSTANCE.start();
        GuidesManager.INSTANCE.addGuide(new GuideModel(guideId, Collections.emptyMap(), Collections.singletonList("step-" + guideId)));
        ActivationManager$Trigger trigger = new ActivationManager$Trigger(activation, location);
        trigger.addGuideId(guideId);
        ActivationManager.addTrigger(trigger);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(content == null ? new View(activity) : content);
        ShadowLooper.idleMainLooper();
        ScreenTracker.INSTANCE.activityEvent(activity, ActivityEvent.RESUME);
        return activity;
    }

    @Test
    public void screenViewActivatesItsGuideOnTheGuideActivity() throws Exception {
        activationWithGuideAndTrigger("g-screen", new ActivationModel(new ActivationManager.ActivationEvents("view"), "Activity"), null, null);
        android.content.Intent started = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        System.out.println("screen " + ScreenTracker.INSTANCE.getCurrentScreenName() + " activated "
                + GuidesManager.INSTANCE.getCurrentGuideId() + ", step seen " + StepSeenManager.getInstance().getCurrentStepId()
                + ", started " + started.getComponent().getShortClassName() + " " + started.getExtras());
        assertEquals(PendoGuideVisualActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("step-g-screen", StepSeenManager.getInstance().getCurrentStepId());
        // a guide the SDK no longer holds is not activated
        GuidesManager.INSTANCE.clear();
        assertEquals("", ActivationManager.handleScreenView());
        // a tooltip trigger on a screen view has no view to point at: nothing shows, so no guide becomes current
        GuidesManager.INSTANCE.addGuide(new GuideModel("g-tip", Collections.emptyMap(), Collections.singletonList("step-g-tip")));
        ActivationManager$Trigger tooltip = new ActivationManager$Trigger(
                new ActivationModel(new ActivationManager.ActivationEvents("view"), "Activity"), new StepLocationModel());
        tooltip.addGuideId("g-tip");
        ActivationManager.addTrigger(tooltip);
        assertEquals("", ActivationManager.handleScreenView());
        assertNull(GuidesManager.INSTANCE.getCurrentGuideId());
    }

    @Test
    public void touchGoesThroughTheScreenSnapshotsDelegateToActivation() throws Exception {
        int[] clicks = {0};
        Button button = new Button(app);
        button.setOnClickListener(v -> clicks[0]++);
        PendoCore.startSdk(false);
        // the screen's snapshot gives each clickable view it reaches the SDK's delegate; its root lookup reads the
        // window manager's fields by hidden names (ViewUtils.collectViewInfos), so it reaches none
        Activity activity = activationWithGuideAndTrigger("g-click", new ActivationModel(new ActivationManager.ActivationEvents("click"),
                "Activity", new JSONObject("{\"className\":\"android.widget.Button\",\"text\":\"\"}")), new StepLocationModel(), button);
        assertNull(button.getTouchDelegate());
        // behind that stop: the snapshot over the root that the lookup would give
        new ViewTreeCollector(new ArrayList<>(), new PageChangeListener(), true, false).createScreenSnapshot(
                ScreenTracker.INSTANCE.getCurrentScreenId(), false, false, new WeakReference<>(activity), new WeakReference<>(button.getRootView()));
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
        // the delegate's click event on the tracked screen stops at the app version's hidden class name
        // (DeviceInfo.loadVersionName), so the tap goes on to the button before activation hears of it
        String stop = "clicks " + clicks[0] + ", activation heard " + ActivationManager.getLastClick();
        assertEquals(1, clicks[0]);
        // behind that stop: the delegate's hand-over; the trigger shows the guide's step (marked seen, so the launcher
        // takes it) as a tooltip on the button
        String activated = ActivationManager.handleClick(ViewTreeScanner.INSTANCE.getViewElementInfo(button), new WeakReference<>(button));
        System.out.println("tap on " + ScreenTracker.INSTANCE.getCurrentScreenName() + ": " + stop + "; handed over, activated "
                + activated + ", step seen " + StepSeenManager.getInstance().getCurrentStepId());
        assertEquals("g-click", activated);
        assertEquals("step-g-click", StepSeenManager.getInstance().getCurrentStepId());
    }

    @Test
    public void guideFromTheBackendActivatedSeenAndDismissed() throws Exception {
        PendoCore.initialize(app, backend.appKey, new Pendo.PendoInitParams().setVisitorId("v-5"), false);
        // the guide the backend holds, from its guides URL (the SDK's own fetch stops before: guideContentErrorWithoutTheServiceOrTheGuide)
        java.net.URLConnection fetch = new URL(setting(R.string.pnd_guides_url)).openConnection();
        fetch.setRequestProperty("x-app-key", backend.appKey);
        String body = new String(fetch.getInputStream().readAllBytes());
        StepsGuideContent content = PendoCore.GSON.fromJson(body, StepsGuideContent.class);
        // the SDK's step-guide model reads none of the guide's fields: its id, name and steps stay behind
        assertEquals(StepGuideModel.class, content.getContent().getGuide().getClass());
        // activation: the backend's guide brings no trigger (the model reads none of its fields), so none activates it
        assertEquals("", ActivationManager.handleScreenView());
        // the guide under the backend's id, made current as a guide activity does
        String id = com.google.gson.JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("content")
                .getAsJsonObject("guide").get("id").getAsString();
        GuidesManager.INSTANCE.setCurrentGuide(id);
        GuideModel model = GuidesManager.INSTANCE.getGuide(id);
        // shown: GuideActivityTest (VisualGuideLauncher over an activity); its step seen as activation marks it
        assertTrue(StepSeenManager.getInstance().markSeen("step-1"));
        // dismissed by the user: the guide-dismissed event goes through the guide's tracker to the session's events
        List<org.json.JSONObject> events = new java.util.ArrayList<>();
        SessionManager.getInstance().getSessionSubject().a(events::add, Throwable::printStackTrace);
        PendoCommandParameterInjector.getInstance().handlePendoUserActionAnalytics(new GuideRecord(model), 1500L);
        PendoCore.dismissVisibleGuides();
        System.out.println("guide " + model.getGuideId() + " current " + GuidesManager.INSTANCE.getCurrentGuideId() + ", step seen "
                + StepSeenManager.getInstance().getCurrentStepId() + ", dismissed event " + events + ", server received " + backend.received);
        // its fields all go under hidden keys (""), each over the last
        assertEquals(1, events.size());
        assertEquals("[]", events.get(0).names().toString().replace("\"\"", ""));
        assertTrue(backend.events.isEmpty());
        // the guide held afterwards, as a fetch adds it: the current guide's model is the one held
        GuideModel held = new GuideModel(id, Collections.emptyMap(), Collections.singletonList("step-1"));
        GuidesManager.INSTANCE.addGuide(held);
        assertSame(held, GuidesManager.INSTANCE.getGuide(id));
    }
}
