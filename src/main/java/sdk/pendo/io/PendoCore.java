/*
 * Static core of the SDK that holds process-wide state: the app context, app key, options, the
 * live session data, session data restored from SessionStore, and several flags. initialize checks
 * its arguments, records the params and tracks activity lifecycles. It then launches at once or
 * waits for an unlock broadcast, and launchSdk runs the constructor on a new thread to validate
 * the key, restore the stored session and start the trackers. Session changes pass through
 * prepareNewSession and setSessionData, which waits on an observable before applySessionData swaps
 * in the new data, resets guides and flushes events. Most mutation holds the PendoCore.class
 * monitor, while global event properties are changed under the GlobalEventProperties object's own
 * lock.
 */
package sdk.pendo.io;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.pendo.io.actions.ActivationManager;
import sdk.pendo.io.actions.GuidesActionsManager;
import sdk.pendo.io.actions.GuidesConfigurationManager;
import sdk.pendo.io.actions.GuidesManager;
import sdk.pendo.io.actions.PendoCommandAction;
import sdk.pendo.io.actions.PendoCommandDispatcher;
import sdk.pendo.io.actions.PendoCommandEventType;
import sdk.pendo.io.actions.StepSeenManager;
import sdk.pendo.io.actions.VisualGuidesManager;
import sdk.pendo.io.backcapture.ScreenTracker;
import sdk.pendo.io.diagnostics.FileLoggingPolicy;
import sdk.pendo.io.errorhandling.RxErrorHandler;
import sdk.pendo.io.errorlog.ExceptionLogger;
import sdk.pendo.io.errors2.AppKeyException;
import sdk.pendo.io.errors2.CrashHandler;
import sdk.pendo.io.errors2.ErrorReporter;
import sdk.pendo.io.events.EventQueue;
import sdk.pendo.io.events.EventTracker;
import sdk.pendo.io.cache2.FileCache;
import sdk.pendo.io.guide.AppUtils;
import sdk.pendo.io.guide.ContextUtils;
import sdk.pendo.io.guide.DeviceHelper;
import sdk.pendo.io.guide.EqualityUtils;
import sdk.pendo.io.guide.IdentityReporter;
import sdk.pendo.io.guide.JsonUtils;
import sdk.pendo.io.guide.JwtSessionParser;
import sdk.pendo.io.guide.MapFormatter;
import sdk.pendo.io.guide.SessionStore;
import sdk.pendo.io.guide.ViewJsonBuilder;
import sdk.pendo.io.guide2.GuideStateController;
import sdk.pendo.io.identification.ViewFinder;
import sdk.pendo.io.killswitch.KillSwitchManager;
import sdk.pendo.io.lifecycle.ActivityLifecycleTracker;
import sdk.pendo.io.lifecycle.ScreenLifecycleManager;
import sdk.pendo.io.logging.DebugLogger;
import sdk.pendo.io.logging.DefaultLogger;
import sdk.pendo.io.logging.FileLogger;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.models.AppKeyData;
import sdk.pendo.io.models.GlobalEventProperties;
import sdk.pendo.io.models.InitModel;
import sdk.pendo.io.models.JWTSessionData;
import sdk.pendo.io.models.MetadataModel;
import sdk.pendo.io.models.SessionData;
import sdk.pendo.io.network.interfaces.NetworkClient;
import sdk.pendo.io.network.responses.validators.JsonWebTokenValidator;
import sdk.pendo.io.activityguide.CallbackObserver;
import sdk.pendo.io.pairing.PairingManager;
import sdk.pendo.io.sdk.react.PlatformStateManager;
import sdk.pendo.io.sdk.xamarin.XamarinBridge;
import sdk.pendo.io.sdk.xamarin.XamarinFlyoutPageListener;
import sdk.pendo.io.session.SessionController;
import sdk.pendo.io.session.SessionDataSink;
import sdk.pendo.io.session.SessionManager;
import sdk.pendo.io.tracking.EventDispatcher;
import sdk.pendo.io.tracking.TrackingScheduler;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.DecoderAlpha;
import app.flow.DecoderBeta;
import app.flow.DecoderDelta;
import app.flow.DecoderEpsilon;
import app.flow.DecoderEta;
import app.flow.DecoderGamma;
import app.flow.DecoderIota;
import app.flow.DecoderKappa;
import app.flow.DecoderLambda;
import app.flow.DecoderMu;
import app.flow.DecoderNu;
import app.flow.DecoderOmicron;
import app.flow.DecoderPi;
import app.flow.DecoderTheta;
import app.flow.DecoderXi;
import app.flow.DecoderZeta;
import app.flow.KeyTable;
import app.flow.SeedAlpha;
import app.flow.SeedBeta;
import app.flow.SeedDelta;
import app.flow.SeedEpsilon;
import app.flow.SeedEta;
import app.flow.SeedGamma;
import app.flow.SeedTheta;
import app.flow.SeedZeta;

public final class PendoCore {
    /**
     * Application context captured by initialize; getContext and getAppContext both return it, and
     * it is null until initialize gets past its argument checks.
     */
    @VisibleForTesting
    public static Context appContext;
    @VisibleForTesting
    public static SessionData sessionData;
    /**
     * Session restored from SessionStore, created on first use by the setStored* methods and
     * dropped by clearStoredSession.
     */
    public static JWTSessionData storedSessionData;
    /**
     * Filled from hostApplication by launchSdk, which then nulls hostApplication, so at most one
     * of the two is non-null after launch.
     */
    public static Application application;
    /**
     * Subscription made by registerPhasesCallback; disposeInitCompletedSubscription releases it on
     * init failure, on a non-forced session change and on reset.
     */
    public static sdk.pendo.io.p5.b initCompletedDisposable;
    /**
     * Set from the force argument of initialize; while true, restoreStoredSession does not build a
     * session from initParams.
     */
    public static final AtomicBoolean forceInitRequested = new AtomicBoolean(false);
    @VisibleForTesting
    public static final AtomicBoolean forceSessionRestart = new AtomicBoolean(false);
    @VisibleForTesting
    public static Pendo.PendoInitParams initParams = null;
    public static UnlockReceiver unlockReceiver = null;
    public static Application hostApplication = null;
    /**
     * Raw key given to initialize; the constructor passes it to validateAppKey, which derives
     * apiKey and dataCenter from it.
     */
    public static String appKey = null;
    /**
     * elapsedRealtime in milliseconds of the last accepted session start, used by
     * prepareNewSession to log rapid restarts; 0 before the first one.
     */
    public static Long lastSessionStartTime = 0L;
    /**
     * resetSdkState subscribes onInitSubjectValue to this subject, and onInitSubjectValue itself
     * pushes FALSE into it.
     */
    public static sdk.pendo.io.k6.b<Boolean> initSubject = sdk.pendo.io.k6.b.o();
    /**
     * Shared Gson with custom deserializers for command actions and event types; validateAppKey
     * also uses it to parse the validated key payload into AppKeyData.
     */
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(PendoCommandAction.class, new PendoCommandAction.PendoCommandActionDeserializer())
            .registerTypeAdapter(PendoCommandEventType.class, new PendoCommandEventType.PendoCommandEventTypeDeserializer()).create();
    /**
     * Set by startSdk and cleared by stopSdk, both under the class monitor; isStarted reads it.
     */
    public static final AtomicBoolean isSDKStarted = new AtomicBoolean(false);
    @VisibleForTesting
    public static final AtomicBoolean initCalled = new AtomicBoolean(false);
    /**
     * initialize sets it to the inverse of force and prepareNewSession sets it to true; isBlocked
     * treats a false value as blocking unless the SDK is otherwise active.
     */
    public static boolean sessionStarted = false;
    /**
     * Only changed through setStartRequested; isStartedAndNotBlockedByServer needs it true for
     * isActive to report true without designer pairing.
     */
    public static boolean startRequested = false;
    public static String apiKey = null;
    public static String dataCenter = null;
    /**
     * Never null once setOptions has run, because a null argument is replaced by default options.
     */
    public static Pendo.PendoOptions options = new Pendo.PendoOptions();
    /**
     * initDebugMode can only raise this flag; setDebugMode can set either value and rebuilds
     * loggers to match.
     */
    public static volatile boolean debugMode = false;
    /**
     * Remains -1 until applyInitModel receives a model with an init configuration.
     */
    public static int sessionTimeout = -1;
    public static XamarinBridge xamarinBridge = null;
    /**
     * Starts FALSE and becomes TRUE at the end of each applySessionData; reportStoredIdentity only
     * reports while it is still FALSE.
     */
    public static final sdk.pendo.io.k6.a<Boolean> sessionChangedSubject = sdk.pendo.io.k6.a.c(Boolean.FALSE);
    /**
     * Receives session data updates and the visitor and account cleared flags.
     */
    public static SessionDataSink sessionDataSink = SessionManager.INSTANCE;

    /**
     * Runs on the thread started by launchSdk. Debug mode is settled before logging is configured,
     * and the key is validated before any session work. The stored session is restored before
     * resumeStoredSession reads it. The first exception, such as an AppKeyException from a bad
     * key, stops every later step and is only logged.
     */
    @VisibleForTesting
    @SuppressFBWarnings("DLS_DEAD_LOCAL_STORE")
    public PendoCore() {
        try {
            initDebugMode();
            setupLogging();
            validateAppKey(appKey);
            restoreStoredSession();
            EventDispatcher.getInstance();
            resumeStoredSession();
            RxJavaPlugins.setErrorHandler(new RxErrorHandler());
            PendoCommandDispatcher.getInstance().init();
            ViewFinder.initialize();
            ScreenTracker.INSTANCE.clearSubjects();
            EventTracker.INSTANCE.init();
            registerSessionListener();
            ActivationManager.INSTANCE.start();
            checkPendingPairing();
            initErrorReporter();
        } catch (Exception e) {
            Object[] args = {e.getMessage(), e};
            PendoLogger.e(DecoderNu.decode("", (short) (SeedTheta.get() ^ 0x1d5c)), args);
            return;
        }
        int seed = SeedZeta.get();
        short key = (short) (~-31706 & seed | ~seed & ~0x7bd9);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[index] = codec.encode(key + key + index + codec.decode(codePoint));
            index++;
        }
        String message = new String(chars, 0, index);
        // The closing debug log has its own try so that a logging failure is logged rather than
        // escaping from the background thread.
        try {
            PendoLogger.d(message);
        } catch (Exception e) {
            Object[] args = {e.getMessage(), e};
            PendoLogger.e(DecoderNu.decode("", (short) (SeedTheta.get() ^ 0x1d5c)), args);
        }
    }

    public static JWTSessionData getStoredSessionData() {
        return storedSessionData;
    }

    /**
     * Returns null when nothing is stored, unlike getVisitorId, which returns an empty string when
     * there is no live session.
     */
    public static String getStoredVisitorId() {
        SessionData stored = storedSessionData;
        return stored == null ? null : stored.getVisitorId();
    }

    public static SessionData getSessionData() {
        return sessionData;
    }

    public static int getSessionTimeout() {
        return sessionTimeout;
    }

    /**
     * Only JWTSessionData carries a signing key name, so a plain SessionData or no session gives
     * null.
     */
    public static String getSigningKeyName() {
        SessionData current = sessionData;
        return current instanceof JWTSessionData ? ((JWTSessionData) current).getSigningKeyName() : null;
    }

    public static boolean isForceInitRequested() {
        return forceInitRequested.get();
    }

    /**
     * Read under the class monitor so it does not interleave with setters that swap or mutate
     * sessionData; null when no session exists.
     */
    public static Map<String, Object> getVisitorData() {
        synchronized (PendoCore.class) {
            SessionData current = sessionData;
            if (current == null) {
                return null;
            }
            return current.getVisitorData();
        }
    }

    public static Map<String, Map<String, Object>> getVisitorExternalData() {
        synchronized (PendoCore.class) {
            SessionData current = sessionData;
            if (current == null) {
                return null;
            }
            return current.getVisitorExternalData();
        }
    }

    /**
     * An empty string, not null, stands for no session, which matches the empty visitor id of an
     * anonymous session.
     */
    public static String getVisitorId() {
        SessionData current = sessionData;
        return current == null ? "" : current.getVisitorId();
    }

    public static XamarinBridge getXamarinBridge() {
        return xamarinBridge;
    }

    /**
     * Copies the persisted visitor, account and JWT values into storedSessionData and registers
     * the phase callbacks from initParams. Unless a forced init was requested, it then builds and
     * stores a session from the ids and data given to initialize. initParams must be set first.
     */
    @VisibleForTesting
    public static void restoreStoredSession() {
        setStoredVisitorId(SessionStore.getSessionKey());
        setStoredAccountId(SessionStore.getAccountKey());
        setStoredJwt(SessionStore.getVisitorKey(), SessionStore.getTokenKey());
        registerPhasesCallback(initParams.getCallbackInterface());
        if (!forceInitRequested.get()) {
            String accountId = initParams.getAccountId();
            String visitorId = initParams.getVisitorId();
            Map<String, Object> visitorData = initParams.getVisitorData();
            Map<String, Object> accountData = initParams.getAccountData();
            storeSessionData(new SessionData(accountId, visitorId, visitorData, accountData));
        }
    }

    /**
     * Reloads the stored identity, then resets IdentityReporter and reports that identity afresh.
     * It flushes pending events and restarts the EventQueue with a stop followed by a start;
     * applySessionData calls it on the path that waits for initialization.
     */
    @VisibleForTesting
    public static void restartWithStoredSession() {
        setStoredVisitorId(SessionStore.getSessionKey());
        setStoredAccountId(SessionStore.getAccountKey());
        setStoredJwt(SessionStore.getVisitorKey(), SessionStore.getTokenKey());
        IdentityReporter.reset();
        IdentityReporter.report(getStoredVisitorId(), getStoredAccountId());
        EventDispatcher.getInstance().flush();
        EventQueue.Companion companion = EventQueue.Companion;
        companion.stop();
        companion.start();
    }

    /**
     * A stored visitor id means an earlier identity exists, so it is reported and pending events
     * are flushed. Without one, the TrackingScheduler is scheduled instead.
     */
    @VisibleForTesting
    public static void resumeStoredSession() {
        SessionData stored = storedSessionData;
        if (stored != null && stored.getVisitorId() != null) {
            reportStoredIdentity();
            EventDispatcher.getInstance().flush();
            return;
        }
        TrackingScheduler.getInstance().schedule();
    }

    public static void initErrorReporter() {
        ErrorReporter.init(getContext());
    }

    public static void createCrashHandler() {
        new CrashHandler();
    }

    /**
     * Holds the class monitor while creating the crash handler and applying the environment. The
     * environment is applied before the constructor's thread validates the key, so
     * JsonWebTokenValidator already has it. The constructor then runs on its own thread outside
     * this lock.
     */
    public static void launchSdk() {
        synchronized (PendoCore.class) {
            createCrashHandler();
            applyEnvironment();
            // A server kill switch prevents the constructor from running at all, so no trackers
            // start and hostApplication keeps its value.
            if (!KillSwitchManager.isBlockedByServer()) {
                application = hostApplication;
                hostApplication = null;
                new Thread(PendoCore::new).start();
            } else {
                short key = (short) (SeedAlpha.get() ^ 0x7301);
                int seed = SeedAlpha.get();
                short offset = (short) ((seed | 0x1d36) & (~seed | ~7478));
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    chars[index] = codec.encode(codec.decode(codePoint) - (key + index) - offset);
                    index++;
                }
                new String(chars, 0, index);
                int seed2 = SeedTheta.get();
                short key2 = (short) ((seed2 | 0x21) & (~seed2 | ~33));
                int[] chars2 = new int["".length()];
                CharReader reader2 = new CharReader("");
                int index2 = 0;
                while (reader2.hasNext()) {
                    int codePoint = reader2.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    chars2[index2] = codec.encode(codec.decode(codePoint) - (key2 + key2 + index2));
                    index2++;
                }
                new String(chars2, 0, index2);
            }
        }
    }

    /**
     * Reads the volatile flag under the class monitor so the value is consistent with
     * setDebugMode, which also holds it.
     */
    public static boolean isDebugMode() {
        boolean enabled;
        synchronized (PendoCore.class) {
            enabled = debugMode;
        }
        return enabled;
    }

    /**
     * Returns true while the server kill switch is on, or while no session has started and
     * isActive is false; each blocked case logs its reason. For example, sessionStarted false with
     * startRequested true and no kill switch gives isActive true, so nothing is blocked.
     */
    @VisibleForTesting
    public static boolean isBlocked() {
        boolean blockedByServer = KillSwitchManager.isBlockedByServer();
        short key = (short) (SeedEta.get() ^ 0xfffff4e2);
        short step = (short) (SeedEta.get() ^ 0xffffb8c6);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[index] = codec.encode((key ^ index * step) + codec.decode(codePoint));
            index++;
        }
        String message = new String(chars, 0, index);
        boolean blocked = true;
        if (blockedByServer) {
            short key2 = (short) (SeedGamma.get() ^ 0x5b05);
            int[] chars2 = new int["".length()];
            CharReader reader2 = new CharReader("");
            int index2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars2[index2] = codec.encode(codec.decode(codePoint) - (key2 + index2));
                index2++;
            }
            Object[] args = {new String(chars2, 0, index2)};
            PendoLogger.d(message, args);
        } else if (!sessionStarted && !isActive()) {
            int seed = SeedTheta.get();
            int seed2 = SeedTheta.get();
            Object[] args = {DecoderTheta.decode("",
                    (short) ((seed | 0x6957) & (~seed | ~26967)), (short) ((seed2 | 0x27a9) & (~seed2 | ~10153)))};
            PendoLogger.d(message, args);
        } else {
            blocked = false;
        }
        return blocked;
    }

    public static boolean isJwtModeOn() {
        SessionData current = sessionData;
        return current != null && current.isJwtModeOn();
    }

    public static boolean isSessionStarted() {
        return sessionStarted;
    }

    /**
     * Re-runs setSessionData with the current object, so the same data goes through the full apply
     * path again; does nothing without a session.
     */
    public static void reapplySessionData() {
        SessionData current = sessionData;
        if (current == null) {
            return;
        }
        setSessionData(current);
    }

    /**
     * Disposes only when a subscription exists and its b() check returns false, so repeated calls
     * are harmless.
     */
    public static void disposeInitCompletedSubscription() {
        sdk.pendo.io.p5.b disposable = initCompletedDisposable;
        if (disposable != null && !disposable.b()) {
            initCompletedDisposable.dispose();
        }
    }

    /**
     * Both cleared flags go back to false before new session data is stored, so
     * notifySessionDataSink can set them again from the new maps.
     */
    public static void resetSessionDataFlags() {
        sessionDataSink.setVisitorDataCleared(false);
        sessionDataSink.setAccountDataCleared(false);
    }

    /**
     * Refused while paired with the designer. Otherwise it only clears isSDKStarted under the
     * class monitor; startRequested is left as it is, so isActive can still be true.
     */
    public static void stopSdk() {
        synchronized (PendoCore.class) {
            if (isPairedWithDesigner()) {
                int seed = SeedDelta.get();
                int seed2 = SeedDelta.get();
                Object[] args = {DecoderGamma.decode("",
                        (short) (~-16504 & seed | ~seed & ~0x4077), (short) ((seed2 | 0xfffff581) & (~seed2 | ~-2687)))};
                short key = (short) (SeedTheta.get() ^ 0x9d7);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    short[] table = KeyTable.VALUES;
                    chars[index] = codec.encode(codec.decode(codePoint) - (table[index % table.length] ^ (key + index)));
                    index++;
                }
                PendoLogger.w(new String(chars, 0, index), args);
                return;
            }
            int seed = SeedAlpha.get();
            short key = (short) ((seed | 0x60d8) & (~seed | ~24792));
            int seed2 = SeedAlpha.get();
            short step = (short) (~21576 & seed2 | ~seed2 & 0x5448);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                short[] table = KeyTable.VALUES;
                chars[index] = codec.encode(codec.decode(codePoint) - (table[index % table.length] ^ (index * step + key)));
                index++;
            }
            PendoLogger.d(new String(chars, 0, index), new Object[0]);
            isSDKStarted.set(false);
        }
    }

    /**
     * Captures only while isActive is true; a failure inside the capture is logged as a warning
     * and not thrown to the caller.
     */
    public static void triggerScreenCapture() {
        if (!isActive()) {
            PendoLogger.i(DecoderEta.decode("", (short) (SeedZeta.get() ^ 0xffffce30)), new Object[0]);
            return;
        }
        try {
            ScreenTracker.INSTANCE.capture();
        } catch (Exception e) {
            short key = (short) (SeedDelta.get() ^ 0xffffee03);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[index] = codec.encode((key ^ index) + codec.decode(codePoint));
                index++;
            }
            PendoLogger.w(e, new String(chars, 0, index), new Object[0]);
        }
    }

    /**
     * Reports the stored visitor and account only while isSessionChanged is still false, that is,
     * before any applySessionData has completed in this process.
     */
    @VisibleForTesting
    public static void reportStoredIdentity() {
        if (Boolean.TRUE.equals(!isSessionChanged())) {
            IdentityReporter.report(getStoredVisitorId(), getStoredAccountId());
        }
    }

    public static Application getHostApplication() {
        return hostApplication;
    }

    /**
     * initCalled.getAndSet makes only the first call do work, even when that call returns early on
     * bad input, so a later retry with a valid context is ignored. The tag and parameter error
     * message are prepared for the log calls below.
     */
    public static void initialize(Context context, String key, Pendo.PendoInitParams params, boolean force) {
        boolean alreadyCalled = initCalled.getAndSet(true);
        int seed = SeedZeta.get();
        int seed2 = SeedZeta.get();
        String tag = DecoderPi.decode("",
                (short) ((seed | 0xffff9694) & (~seed | ~-26988)), (short) (~-2059 & seed2 | ~seed2 & ~0x80a));
        if (!alreadyCalled) {
            // The event queue is started before the arguments are checked, so it runs even when
            // this call returns early.
            EventQueue.Companion.start();
            short key3 = (short) (SeedGamma.get() ^ 0x6a4e);
            int seed3 = SeedGamma.get();
            String paramError = DecoderZeta.decode("",
                    key3, (short) (~19432 & seed3 | ~seed3 & 0x4be8));
            try {
                if (context == null) {
                    PendoLogger.e(tag, paramError);
                    return;
                }
                // hostApplication is assigned inside the condition, so a context without an
                // Application both logs the error and leaves hostApplication null.
                if ((hostApplication = DeviceHelper.getApplication(context)) == null) {
                    PendoLogger.e(tag, paramError);
                    return;
                }
                appContext = context.getApplicationContext();
                appKey = key;
                initParams = params;
                setOptions(params.getPendoOptions());
                forceSessionRestart.set(force);
                forceInitRequested.set(force);
                // A missing host app version throws here; the catch below turns it into
                // onInitFailed on the caller's callback.
                if (DeviceHelper.getAppVersion() == null) {
                    throw new Exception(getContext().getString(R.string.pnd_empty_host_app_version_name));
                }
                ActivityLifecycleTracker lifecycleTracker = ActivityLifecycleTracker.getInstance();
                // If the context is itself an Activity it is tracked immediately, since its
                // creation callback has already passed; registering the tracker covers activities
                // from now on.
                Activity activity = ContextUtils.getActivity(context);
                if (activity != null) {
                    lifecycleTracker.trackActivity(activity, true);
                }
                hostApplication.registerActivityLifecycleCallbacks(lifecycleTracker);
                // On a locked device, launching is postponed and a broadcast receiver is
                // registered for the action built below.
                if (isDeviceUnlocked(appContext)) {
                    launchSdk();
                } else {
                    // wait for the device to be unlocked before launching
                    unlockReceiver = new UnlockReceiver();
                    short key4 = (short) (SeedTheta.get() ^ 0x25f7);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        chars[index] = codec.encode(key4 + index + codec.decode(codePoint));
                        index++;
                    }
                    String action = new String(chars, 0, index);
                    IntentFilter filter = new IntentFilter(action);
                    hostApplication.registerReceiver(unlockReceiver, filter);
                }
                // A forced init leaves sessionStarted false, so isBlocked keeps blocking track
                // calls until a session starts or the SDK becomes active.
                sessionStarted = !force;
            } catch (Exception e) {
                e.getMessage();
                if (params != null && params.getCallbackInterface() != null) {
                    params.getCallbackInterface().onInitFailed();
                }
            }
            return;
        }
        getContext().getString(R.string.pnd_err_already_init);
    }

    /**
     * Under the class monitor. Ignored without a session and in JWT mode, where ids come from the
     * token. A null id becomes the empty string, and the same id as now is a no-op. A new id drops
     * the account data and external data before the id is stored and persisted through
     * SessionStore.
     */
    @VisibleForTesting
    public static void setAccountId(String accountId) {
        synchronized (PendoCore.class) {
            SessionData current = sessionData;
            if (current == null) {
                return;
            }
            if (current.isJwtModeOn()) {
                short key = (short) (SeedGamma.get() ^ 0x3069);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    short[] table = KeyTable.VALUES;
                    chars[index] = codec.encode((table[index % table.length] ^ (key + key + index)) + codec.decode(codePoint));
                    index++;
                }
                PendoLogger.d(new String(chars, 0, index), new Object[0]);
                return;
            }
            if (accountId == null) {
                accountId = "";
            }
            if (accountId.equals(sessionData.getAccountId())) {
                return;
            }
            sessionData.setAccountData(null);
            sessionData.setAccountExternalData(null);
            sessionData.setAccountId(accountId);
            SessionStore.storeValue(accountId);
        }
    }

    /**
     * Only accepted in JWT mode, where both arguments must be non-empty; the type code goes to
     * JwtSessionParser (1 from the legacy caller, 2 from the secure caller). Parsed data only goes
     * to sessionDataSink and does not replace sessionData, and the synchronized wrappers supply
     * the locking.
     */
    public static void setSessionIds(String visitorId, String accountId, int type) {
        SessionData current = sessionData;
        if (current == null) {
            return;
        }
        if (!current.isJwtModeOn()) {
            int seed = SeedEpsilon.get();
            short key = (short) (~5158 & seed | ~seed & 0x1426);
            int seed2 = SeedEpsilon.get();
            short step = (short) ((seed2 | 0x6d17) & (~seed2 | ~27927));
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                short[] table = KeyTable.VALUES;
                chars[index] = codec.encode((table[index % table.length] ^ (key + key + index * step)) + codec.decode(codePoint));
                index++;
            }
            PendoLogger.d(new String(chars, 0, index), new Object[0]);
            return;
        }
        // For example, a visitor "v1" with an empty account fails areNotEmpty, so nothing is
        // parsed.
        if (!areNotEmpty(visitorId, accountId)) {
            int seed = SeedGamma.get();
            PendoLogger.d(DecoderMu.decode("",
                    (short) ((seed | 0xab1) & (~seed | ~2737))), new Object[0]);
            return;
        }
        JWTSessionData data = JwtSessionParser.instance.parseSession(visitorId, accountId, type);
        if (data != null) {
            sessionDataSink.update(data);
        }
    }

    /**
     * Refused while paired with the designer. Null ids become empty strings, so startSession(null,
     * null, ...) is the same as starting an anonymous session. If prepareNewSession finds the same
     * ids and no forced restart, nothing changes; otherwise the current guide is cancelled and the
     * new data takes the asynchronous setSessionData path.
     */
    public static void startSession(String visitorId, String accountId, Map<String, Object> visitorData, Map<String, Object> accountData) {
        if (isPairedWithDesigner()) {
            int seed = SeedTheta.get();
            short key = (short) (~20216 & seed | ~seed & 0x4ef8);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[index] = codec.encode(key + key + index + codec.decode(codePoint));
                index++;
            }
            Object[] args = {new String(chars, 0, index)};
            int seed2 = SeedAlpha.get();
            PendoLogger.w(DecoderNu.decode("",
                    (short) ((seed2 | 0x270) & (~seed2 | ~624))), args);
            return;
        }
        if (visitorId == null) {
            visitorId = "";
        }
        if (accountId == null) {
            accountId = "";
        }
        if (!prepareNewSession(visitorId, accountId)) {
            return;
        }
        GuidesManager.INSTANCE.cancelCurrentGuide(true);
        setSessionData(new SessionData(accountId, visitorId, visitorData, accountData));
    }

    /**
     * Drops the event when isBlocked is true or the name is null or empty. The JSON carries the
     * event name, a type value and a nested properties object filled from the optional map.
     */
    public static void track(String event, @Nullable Map<String, Object> properties) {
        if (isBlocked() || TextUtils.isEmpty(event)) {
            return;
        }
        JSONObject object = new JSONObject();
        JSONObject propertiesObject = new JSONObject();
        int seed = SeedAlpha.get();
        int seed2 = SeedAlpha.get();
        String eventKey = DecoderXi.decode("", (short) ((seed | 0x45ac) & (~seed | ~17836)),
                (short) ((seed2 | 0xca3) & (~seed2 | ~3235)));
        try {
            object.put(eventKey, event);
            short key = (short) (SeedAlpha.get() ^ 0x7549);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[index] = codec.encode(codec.decode(codePoint) - (key + key + index));
                index++;
            }
            String typeKey = new String(chars, 0, index);
            int seed3 = SeedAlpha.get();
            int seed4 = SeedAlpha.get();
            String typeValue = DecoderAlpha.decode("", (short) (~18499 & seed3 | ~seed3 & 0x4843),
                    (short) (~25704 & seed4 | ~seed4 & 0x6468));
            object.put(typeKey, typeValue);
            JsonUtils.putMap(properties, propertiesObject);
            String propertiesKey = DecoderBeta.decode("", (short) (SeedGamma.get() ^ 0x2b84));
            object.put(propertiesKey, propertiesObject);
        } catch (JSONException e) {
            String propertiesText = MapFormatter.format(properties);
            String message = e.getMessage();
            int seed3 = SeedZeta.get();
            short key = (short) (~-29456 & seed3 | ~seed3 & ~0x730f);
            int seed4 = SeedZeta.get();
            short offset = (short) ((seed4 | 0xffffd5e4) & (~seed4 | ~-10780));
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[index] = codec.encode(codec.decode(codePoint) - (key + index) + offset);
                index++;
            }
            Object[] args = {new String(chars, 0, index)};
            PendoLogger.e(e, message, args);
            String message2 = e.getMessage();
            StringBuilder builder = new StringBuilder();
            int seed5 = SeedBeta.get();
            short key2 = (short) (~20381 & seed5 | ~seed5 & 0x4f9d);
            int seed6 = SeedBeta.get();
            short offset2 = (short) (~11099 & seed6 | ~seed6 & 0x2b5b);
            int[] chars2 = new int["".length()];
            CharReader reader2 = new CharReader("");
            int index2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars2[index2] = codec.encode(key2 + index2 + codec.decode(codePoint) - offset2);
                index2++;
            }
            StringBuilder withEvent = builder.append(new String(chars2, 0, index2)).append(event);
            int seed7 = SeedBeta.get();
            Object[] args2 = {withEvent.append(DecoderEpsilon.decode("",
                    (short) ((seed7 | 0xe17) & (~seed7 | ~3607)))).append(propertiesText).toString()};
            PendoLogger.d(e, message2, args2);
        }
        EventTracker.INSTANCE.track(object);
        ActivationManager.INSTANCE.handleTrack(object);
    }

    /**
     * Under the class monitor; refused in JWT mode. A non-empty map is sent to the sink and merged
     * into the current session and the account global properties. A null or empty map only marks
     * account data as cleared in the sink and leaves the session's data untouched.
     */
    public static void setAccountData(Map<String, Object> accountData) {
        synchronized (PendoCore.class) {
            SessionData current = sessionData;
            if (current == null) {
                return;
            }
            if (current.isJwtModeOn()) {
                int seed = SeedGamma.get();
                PendoLogger.d(DecoderKappa.decode("",
                        (short) ((seed | 0x6d51) & (~seed | ~27985)), (short) (SeedGamma.get() ^ 0x6e89)), new Object[0]);
                return;
            }
            if (accountData != null && !accountData.isEmpty()) {
                SessionData data = new SessionData();
                data.setAccountData(accountData);
                sessionDataSink.update(data);
                mergeAccountData(data);
            } else {
                sessionDataSink.setAccountDataCleared(true);
            }
        }
    }

    /**
     * Null options become defaults, so options is never null afterwards. A Xamarin bridge gets a
     * flyout listener, and the platform type is set to 6 or 5 from the platform version. That
     * version is compared with String.compareTo, character by character and not numerically. A
     * null version leaves the platform type unset.
     */
    public static void setOptions(Pendo.PendoOptions pendoOptions) {
        options = pendoOptions == null ? new Pendo.PendoOptions() : pendoOptions;
        XamarinBridge bridge = options.getXamarinBridge();
        xamarinBridge = bridge;
        if (bridge != null) {
            bridge.addFlyoutListener(new XamarinFlyoutPageListener());
            PlatformStateManager manager = PlatformStateManager.INSTANCE;
            String platformVersion = manager.platformVersion();
            PendoLogger.d(DecoderEta.decode("",
                    (short) (SeedDelta.get() ^ 0xffff8afe)) + platformVersion);
            if (platformVersion != null) {
                int seed = SeedZeta.get();
                int platformType;
                if (platformVersion.compareTo(DecoderIota.decode("", (short) ((seed | 0xffffcba7) & (~seed | ~-13401)))) >= 0) {
                    int seed2 = SeedBeta.get();
                    PendoLogger.d(DecoderPi.decode("",
                            (short) (~19680 & seed2 | ~seed2 & 0x4ce0), (short) (SeedBeta.get() ^ 0x4491)), new Object[0]);
                    platformType = 6;
                } else {
                    int seed2 = SeedZeta.get();
                    short key = (short) (~-18697 & seed2 | ~seed2 & ~0x4908);
                    int seed3 = SeedZeta.get();
                    short step = (short) (~-4369 & seed3 | ~seed3 & ~0x1110);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        chars[index] = codec.encode(codec.decode(codePoint) - (index * step ^ key));
                        index++;
                    }
                    PendoLogger.d(new String(chars, 0, index), new Object[0]);
                    platformType = 5;
                }
                manager.setPlatformType(platformType);
            }
        }
    }

    /**
     * Does nothing for a null callback. Otherwise it makes three subscriptions, each given a
     * filter* method that returns its Boolean unchanged. The enabled-state stream goes to an
     * InitCompleteCallback, with GuideStateController's scheduler passed in, and its disposable is
     * kept. The debug-print stream leads to handleInitFailure, and the session-started stream,
     * given the Android main thread scheduler, leads to onInitStarted.
     */
    public static void registerPhasesCallback(PendoPhasesCallbackInterface callback) {
        if (callback != null) {
            InitCompleteCallback observer = new InitCompleteCallback(callback);
            sdk.pendo.io.l5.l<Boolean> connection = NetworkClient.observeEnabledState().a(PendoCore::filterConnectionReady)
                    .c(GuideStateController.getScheduler());
            int seed = SeedDelta.get();
            short key = (short) ((seed | 0xffffc2a1) & (~seed | ~-15711));
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[index] = codec.encode(key + index + codec.decode(codePoint));
                index++;
            }
            String connectionTag = new String(chars, 0, index);
            initCompletedDisposable = connection.a(observer, new ExceptionLogger(connectionTag));
            sdk.pendo.io.l5.i failures = NetworkClient.observeDebugPrintState()
                    .a(PendoCore::filterInitFailure).g();
            int seed2 = SeedDelta.get();
            short key2 = (short) (~-4344 & seed2 | ~seed2 & ~0x10f7);
            int[] chars2 = new int["".length()];
            CharReader reader2 = new CharReader("");
            int index2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharCodec codec = CharCodec.of(codePoint);
                short[] table = KeyTable.VALUES;
                chars2[index2] = codec.encode((table[index2 % table.length] ^ (key2 + key2 + index2)) + codec.decode(codePoint));
                index2++;
            }
            failures.a(CallbackObserver.create((Boolean value) -> handleInitFailure(callback, value), new String(chars2, 0, index2)));
            sdk.pendo.io.l5.i starts = SessionController.observeSessionStarted().a(PendoCore::filterSessionStarted).g()
                    .a(AndroidSchedulers.mainThread());
            short key3 = (short) (SeedAlpha.get() ^ 0x2ab4);
            short step3 = (short) (SeedAlpha.get() ^ 0x7d16);
            int[] chars3 = new int["".length()];
            CharReader reader3 = new CharReader("");
            int index3 = 0;
            while (reader3.hasNext()) {
                int codePoint = reader3.next();
                CharCodec codec = CharCodec.of(codePoint);
                short[] table = KeyTable.VALUES;
                chars3[index3] = codec.encode((table[index3 % table.length] ^ (key3 + key3 + index3 * step3)) + codec.decode(codePoint));
                index3++;
            }
            starts.a(CallbackObserver.create((Boolean value) -> handleInitStarted(callback, value), new String(chars3, 0, index3)));
        }
    }

    /**
     * Disposes the init-complete subscription first, so a later enabled-state value no longer
     * reaches InitCompleteCallback. onInitFailed fires only when network logging is off and the
     * guide state is STATE_NOT_PAIRED.
     */
    public static void handleInitFailure(PendoPhasesCallbackInterface callback, Boolean value) {
        disposeInitCompletedSubscription();
        if (callback != null && !NetworkClient.isLoggingEnabled()
                && GuideStateController.AppState.STATE_NOT_PAIRED.equals(GuideStateController.getInstance().getState())) {
            int seed = SeedEta.get();
            PendoLogger.d(DecoderMu.decode("",
                    (short) (~-21048 & seed | ~seed & ~0x5237)), new Object[0]);
            callback.onInitFailed();
        }
    }

    /**
     * Without a model or its init configuration, sessionTimeout keeps its previous value (-1 if
     * never set) and only a debug message is logged.
     */
    public static void applyInitModel(InitModel model) {
        if (model != null && model.getInitConfiguration() != null) {
            sessionTimeout = model.getInitConfiguration().getSessionTimeout();
            return;
        }
        short key = (short) (SeedGamma.get() ^ 0x8ac);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[index] = codec.encode(key + key + index + codec.decode(codePoint));
            index++;
        }
        PendoLogger.d(new String(chars, 0, index), new Object[0]);
    }

    /**
     * Ignored without a live session. Only non-empty maps replace the session's external data, so
     * an empty visitor map with a non-empty account map updates just the account side.
     */
    public static void applyMetadata(MetadataModel model) {
        if (sessionData == null) {
            return;
        }
        if (model == null) {
            int seed = SeedEta.get();
            DecoderNu.decode("", (short) (~-15246 & seed | ~seed & ~0x3b8d));
            int seed2 = SeedTheta.get();
            int seed3 = SeedTheta.get();
            DecoderXi.decode("", (short) (~2049 & seed2 | ~seed2 & 0x801),
                    (short) (~1007 & seed3 | ~seed3 & 0x3ef));
            return;
        }
        Map<String, Map<String, Object>> visitorMetaData = model.getVisitorMetaData();
        Map<String, Map<String, Object>> accountMetaData = model.getAccountMetaData();
        if (visitorMetaData != null && !visitorMetaData.isEmpty()) {
            sessionData.setVisitorExternalData(visitorMetaData);
        }
        if (accountMetaData != null && !accountMetaData.isEmpty()) {
            sessionData.setAccountExternalData(accountMetaData);
        }
    }

    /**
     * Chooses when the new data is applied. A forced restart or no current session waits for a
     * session id from NetworkClient and applies without reloading the stored session. Otherwise it
     * waits for ActivationManager's inited stream and applies with a reload. The decision uses the
     * state at call time, and the data is captured by the consumer lambda.
     */
    public static void setSessionData(SessionData data) {
        sdk.pendo.io.l5.i source;
        sdk.pendo.io.functional.Sink consumer;
        String tag;
        if (forceSessionRestart.get() || getSessionData() == null) {
            source = NetworkClient.observeSessionId().g();
            consumer = value -> applySessionDataAfterReset(data, (String) value);
            int seed = SeedEta.get();
            short key = (short) (~-19425 & seed | ~seed & ~0x4be0);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[index] = codec.encode(codec.decode(codePoint) - (key + key + index));
                index++;
            }
            tag = new String(chars, 0, index);
        } else {
            source = ActivationManager.INSTANCE.isInitedObservable().a(PendoCore::filterSessionInited).g()
                    .a(sdk.pendo.io.j6.a.b());
            consumer = value -> applySessionDataAfterInit(data, (Boolean) value);
            int seed = SeedBeta.get();
            int seed2 = SeedBeta.get();
            tag = DecoderAlpha.decode("",
                    (short) ((seed | 0x31d2) & (~seed | ~12754)), (short) ((seed2 | 0x5b4c) & (~seed2 | ~23372)));
        }
        source.a(CallbackObserver.create(consumer, tag));
    }

    /**
     * The emitted value is ignored; only its arrival matters.
     */
    public static void applySessionDataAfterInit(SessionData data, Boolean value) {
        applySessionData(data, true);
    }

    /**
     * Swaps in new session data and resets per-session state, in this order. Start is no longer
     * requested, activation is marked not inited, the dispatcher resumes and visible guides are
     * dismissed. The flags are reset, then the data is stored, the session started, session and
     * guide state reset, and events flushed. The first exception is logged and skips the steps
     * after it.
     */
    @VisibleForTesting
    public static void applySessionData(SessionData data, boolean reloadStoredSession) {
        DecoderBeta.decode("", (short) (SeedBeta.get() ^ 0x6bab));
        short key = (short) (SeedDelta.get() ^ 0xfffff688);
        int seed = SeedDelta.get();
        short offset = (short) ((seed | 0xffff982f) & (~seed | ~-26577));
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[index] = codec.encode(codec.decode(codePoint) - (key + index) + offset);
            index++;
        }
        new String(chars, 0, index);
        try {
            StringBuilder builder = new StringBuilder();
            int seed2 = SeedEta.get();
            short key2 = (short) ((seed2 | 0xffffa20f) & (~seed2 | ~-24049));
            int seed3 = SeedEta.get();
            short offset2 = (short) (~-21935 & seed3 | ~seed3 & ~0x55ae);
            int[] chars2 = new int["".length()];
            CharReader reader2 = new CharReader("");
            int index2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars2[index2] = codec.encode(key2 + index2 + codec.decode(codePoint) - offset2);
                index2++;
            }
            String visitorLabel = new String(chars2, 0, index2);
            StringBuilder withVisitor = builder.append(visitorLabel).append(data.getVisitorId());
            String accountLabel = DecoderEpsilon.decode("", (short) (SeedTheta.get() ^ 0x5890));
            StringBuilder withAccount = withVisitor.append(accountLabel).append(data.getAccountId());
            int seed4 = SeedGamma.get();
            short key3 = (short) ((seed4 | 0x6f4e) & (~seed4 | ~28494));
            int seed5 = SeedGamma.get();
            short step3 = (short) (~31331 & seed5 | ~seed5 & 0x7a63);
            int[] chars3 = new int["".length()];
            CharReader reader3 = new CharReader("");
            int index3 = 0;
            while (reader3.hasNext()) {
                int codePoint = reader3.next();
                CharCodec codec = CharCodec.of(codePoint);
                short[] table = KeyTable.VALUES;
                chars3[index3] = codec.encode(codec.decode(codePoint) - (table[index3 % table.length] ^ index3 * step3 + key3));
                index3++;
            }
            String visitorDataLabel = new String(chars3, 0, index3);
            StringBuilder withVisitorData = withAccount.append(visitorDataLabel).append(data.getVisitorData());
            int seed6 = SeedEta.get();
            String accountDataLabel = DecoderEta.decode("",
                    (short) (~-28046 & seed6 | ~seed6 & ~0x6d8d));
            // The debug log includes the visitor and account ids and both data maps.
            PendoLogger.d(withVisitorData.append(accountDataLabel).append(data.getAccountData()).toString());
            setStartRequested(false);
            ActivationManager.INSTANCE.setIsInitedObservable(false);
            EventDispatcher.getInstance().setPaused(false);
            if (GuidesActionsManager.isInited()) {
                GuidesActionsManager.getInstance().dismissVisibleGuides();
            }
            // forceSessionRestart is read before it is cleared, so the init subscription survives
            // exactly when this call came from a forced restart.
            AtomicBoolean restart = forceSessionRestart;
            if (!restart.get()) {
                disposeInitCompletedSubscription();
            }
            resetSessionDataFlags();
            if (reloadStoredSession) {
                restartWithStoredSession();
            }
            restart.set(false);
            // Stored after resetSessionDataFlags, so the cleared flags that notifySessionDataSink
            // sets reflect only this data.
            storeSessionData(data);
            ScreenLifecycleManager.getInstance().reset();
            SessionController.getInstance().startSession(true);
            SessionStore.resetSessionState();
            SessionStore.resetPersistedGuides();
            IdentityReporter.clear();
            EventDispatcher.getInstance().flush();
            // Pushing TRUE marks the session as changed, which stops reportStoredIdentity from
            // reporting the old stored identity afterwards.
            sessionChangedSubject.a(Boolean.TRUE);
        } catch (Exception e) {
            PendoLogger.e(e, e.getMessage());
        }
    }

    /**
     * Under the class monitor; refused while paired with the designer. It dismisses visible guides
     * when asked and sets isSDKStarted, but does not change startRequested.
     */
    public static void startSdk(boolean dismissGuides) {
        synchronized (PendoCore.class) {
            if (isPairedWithDesigner()) {
                int seed = SeedEpsilon.get();
                Object[] args = {DecoderIota.decode("",
                        (short) ((seed | 0x5214) & (~seed | ~21012)))};
                short key = (short) (SeedZeta.get() ^ 0xffff93a9);
                int seed2 = SeedZeta.get();
                PendoLogger.w(DecoderPi.decode("", key,
                        (short) (~-271 & seed2 | ~seed2 & ~0x10e)), args);
                return;
            }
            int seed = SeedZeta.get();
            short key = (short) (~-19440 & seed | ~seed & ~0x4bef);
            int seed2 = SeedZeta.get();
            short step = (short) (~-17046 & seed2 | ~seed2 & ~0x4295);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[index] = codec.encode(codec.decode(codePoint) - (key ^ index * step));
                index++;
            }
            PendoLogger.d(new String(chars, 0, index), new Object[0]);
            if (dismissGuides) {
                dismissVisibleGuides();
            }
            isSDKStarted.set(true);
        }
    }

    /**
     * A missing KeyguardManager counts as unlocked; otherwise the device counts as unlocked when
     * the keyguard is not restricting input.
     */
    public static boolean isDeviceUnlocked(Context context) {
        Context applicationContext = context.getApplicationContext();
        int seed = SeedDelta.get();
        KeyguardManager keyguardManager = (KeyguardManager) applicationContext.getSystemService(DecoderDelta.decode("",
                (short) (~-26850 & seed | ~seed & ~0x68e1)));
        return keyguardManager == null || !keyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     * Returns true only for a PendoTouchDelegate whose source is PENDO_TOUCH_DELEGATE. Any other
     * PendoTouchDelegate is relabelled EXTERNAL_API as a side effect and gives false, as does a
     * view with no such delegate.
     */
    public static boolean hasPendoTouchDelegate(View view) {
        boolean hasDelegate = view.getTouchDelegate() instanceof PendoTouchDelegate;
        boolean result = false;
        if (hasDelegate) {
            PendoTouchDelegate touchDelegate = (PendoTouchDelegate) view.getTouchDelegate();
            if (touchDelegate.getSource() == PendoTouchDelegate.Source.PENDO_TOUCH_DELEGATE) {
                result = true;
            } else {
                touchDelegate.setSource(PendoTouchDelegate.Source.EXTERNAL_API);
            }
        }
        return result;
    }

    /**
     * Passes values through unchanged; it is handed to the enabled-state stream in
     * registerPhasesCallback.
     */
    public static boolean filterConnectionReady(Boolean value) {
        return value;
    }

    /**
     * Both strings must be non-null and non-empty; for example ("v1", "") and (null, "a") both
     * give false.
     */
    @VisibleForTesting
    public static boolean areNotEmpty(String first, String second) {
        return !TextUtils.isEmpty(first) && !TextUtils.isEmpty(second);
    }

    /**
     * Only raises the flag, so a debug mode set earlier is never lowered here. It reads
     * getContext, so appContext must already be set.
     */
    @VisibleForTesting
    public static void initDebugMode() {
        if (!debugMode) {
            debugMode = AppUtils.isDebuggable(getContext()) || options.isDebugModeEnabled();
        }
    }

    /**
     * Re-enters the launch path, with the same kill switch check, for a launch that initialize
     * postponed.
     */
    public static void continueInit() {
        launchSdk();
    }

    /**
     * Pauses event dispatch and pushes FALSE into initSubject.
     */
    public static void onInitSubjectValue(Boolean value) {
        int seed = SeedDelta.get();
        PendoLogger.d(DecoderLambda.decode("",
                (short) (~-16394 & seed | ~seed & ~0x4009)) + value);
        EventDispatcher.getInstance().setPaused(true);
        initSubject.a(Boolean.FALSE);
    }

    /**
     * Creates the stored session object on first use, so the setStored* methods can be called in
     * any order.
     */
    @VisibleForTesting
    public static void setStoredAccountId(String accountId) {
        if (storedSessionData == null) {
            storedSessionData = new JWTSessionData();
        }
        storedSessionData.setAccountId(accountId);
    }

    /**
     * Secure variant: passes type code 2 to setSessionIds under the class monitor.
     */
    public static void setSessionIdsSecure(String visitorId, String accountId) {
        synchronized (PendoCore.class) {
            setSessionIds(visitorId, accountId, 2);
        }
    }

    /**
     * Mirror of setAccountData for visitor data. It is refused in JWT mode, merges a non-empty map
     * into the session and the visitor global properties, and marks visitor data cleared in the
     * sink for a null or empty map.
     */
    public static void setVisitorData(Map<String, Object> visitorData) {
        synchronized (PendoCore.class) {
            SessionData current = sessionData;
            if (current == null) {
                return;
            }
            if (current.isJwtModeOn()) {
                short key = (short) (SeedAlpha.get() ^ 0xbe0);
                int seed = SeedAlpha.get();
                short step = (short) ((seed | 0x1fc5) & (~seed | ~8133));
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    short[] table = KeyTable.VALUES;
                    chars[index] = codec.encode((table[index % table.length] ^ (key + key + index * step)) + codec.decode(codePoint));
                    index++;
                }
                PendoLogger.d(new String(chars, 0, index), new Object[0]);
                return;
            }
            if (visitorData != null && !visitorData.isEmpty()) {
                SessionData data = new SessionData();
                data.setVisitorData(visitorData);
                sessionDataSink.update(data);
                mergeVisitorData(data);
            } else {
                sessionDataSink.setVisitorDataCleared(true);
            }
        }
    }

    /**
     * The value is ignored; the callback only learns that a session started.
     */
    public static void handleInitStarted(PendoPhasesCallbackInterface callback, Boolean value) {
        if (callback != null) {
            callback.onInitStarted();
        }
    }

    /**
     * Under the class monitor. sessionData becomes the deduplicated, key-transformed result and
     * that result is persisted, while the sink receives the data argument as passed in.
     */
    public static void storeSessionData(SessionData data) {
        synchronized (PendoCore.class) {
            replaceSessionData(data);
            sessionData.persistData();
            notifySessionDataSink(data);
        }
    }

    /**
     * Rebuilds loggers at once so the planted logger type matches the new flag; before initialize,
     * setupLogging leaves loggers alone.
     */
    public static void setDebugMode(boolean enabled) {
        synchronized (PendoCore.class) {
            debugMode = enabled;
            setupLogging();
        }
    }

    /**
     * Returns true when a click is tracked or already handled by the SDK's own touch delegate. The
     * checks run in order: inactive SDK, null view, non-clickable view, then
     * hasPendoTouchDelegate, which can relabel a delegate as a side effect. Each rejection logs
     * its reason and returns false.
     */
    public static boolean trackClick(View view) {
        boolean active = isActive();
        short key = (short) (SeedEta.get() ^ 0xfffffe60);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[index] = codec.encode(key + key + key + index + codec.decode(codePoint));
            index++;
        }
        String message = new String(chars, 0, index);
        boolean tracked = false;
        if (!active) {
            short key2 = (short) (SeedGamma.get() ^ 0x3627);
            int[] chars2 = new int["".length()];
            CharReader reader2 = new CharReader("");
            int index2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars2[index2] = codec.encode(key2 + key2 + index2 + codec.decode(codePoint));
                index2++;
            }
            Object[] args = {new String(chars2, 0, index2)};
            PendoLogger.w(message, args);
        } else if (view == null) {
            int seed = SeedEta.get();
            short key2 = (short) ((seed | 0xffffb45b) & (~seed | ~-19365));
            int[] chars2 = new int["".length()];
            CharReader reader2 = new CharReader("");
            int index2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars2[index2] = codec.encode(codec.decode(codePoint) - (index2 ^ key2));
                index2++;
            }
            Object[] args = {new String(chars2, 0, index2)};
            PendoLogger.w(message, args);
        } else if (!view.isClickable()) {
            int seed = SeedEta.get();
            short key2 = (short) (~-20177 & seed | ~seed & ~0x4ed0);
            short offset = (short) (SeedEta.get() ^ 0xffffce33);
            int[] chars2 = new int["".length()];
            CharReader reader2 = new CharReader("");
            int index2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars2[index2] = codec.encode(codec.decode(codePoint) - (key2 + index2) - offset);
                index2++;
            }
            Object[] args = {new String(chars2, 0, index2)};
            PendoLogger.w(message, args);
        } else if (hasPendoTouchDelegate(view)) {
            int seed = SeedEta.get();
            short key2 = (short) (~-850 & seed | ~seed & ~0x351);
            int[] chars2 = new int["".length()];
            CharReader reader2 = new CharReader("");
            int index2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars2[index2] = codec.encode(codec.decode(codePoint) - (key2 + key2 + index2));
                index2++;
            }
            Object[] args = {new String(chars2, 0, index2)};
            PendoLogger.d(message, args);
            tracked = true;
        } else {
            try {
                // keeps the JSONException handler below legal for the compiler
                if (false) {
                    throw (JSONException) null;
                }
                // Click data is built from the view; the event is tracked with the true flag, and
                // activation gets a weak reference so the view can still be collected.
                JSONObject object = ViewJsonBuilder.INSTANCE.buildClickData(view);
                EventTracker.INSTANCE.track(object, true);
                ActivationManager.INSTANCE.handleClick(object, new WeakReference<>(view));
                tracked = true;
            } catch (JSONException e) {
                String errorMessage = e.getMessage();
                int seed = SeedAlpha.get();
                int seed2 = SeedAlpha.get();
                Object[] args = {DecoderAlpha.decode("",
                        (short) (~18144 & seed | ~seed & 0x46e0), (short) (~26313 & seed2 | ~seed2 & 0x66c9))
                        + view};
                PendoLogger.w(e, errorMessage, args);
            }
        }
        return tracked;
    }

    /**
     * Does nothing when no environment is configured. Otherwise the environment goes to
     * JsonWebTokenValidator, which the constructor later uses in validateAppKey.
     */
    public static void applyEnvironment() {
        if (getOptions().getEnvironment() != null) {
            String environment = getOptions().getEnvironment();
            int seed = SeedGamma.get();
            String message = DecoderBeta.decode("", (short) (~30988 & seed | ~seed & 0x790c))
                    + environment;
            short key = (short) (SeedEta.get() ^ 0xffffdb79);
            int seed2 = SeedEta.get();
            DecoderTheta.decode("", key, (short) (~-11830 & seed2 | ~seed2 & ~0x2e35));
            JsonWebTokenValidator.INSTANCE.setEnvironment(environment);
        }
    }

    /**
     * Creates the stored session object on first use, like the other setStored* methods.
     */
    @VisibleForTesting
    public static void setStoredVisitorId(String visitorId) {
        if (storedSessionData == null) {
            storedSessionData = new JWTSessionData();
        }
        storedSessionData.setVisitorId(visitorId);
    }

    /**
     * The JWT and its signing key name are always set together, so a null pair clears both.
     */
    @VisibleForTesting
    public static void setStoredJwt(String jwt, String signingKeyName) {
        if (storedSessionData == null) {
            storedSessionData = new JWTSessionData();
        }
        storedSessionData.setJwt(jwt);
        storedSessionData.setSigningKeyName(signingKeyName);
    }

    /**
     * A null or empty map sets the matching cleared flag before the update; flags are never reset
     * here. For example, visitor data {} with account data {plan=x} marks only visitor data
     * cleared, then the sink receives the whole object with the true flag.
     */
    public static void notifySessionDataSink(SessionData data) {
        Map<String, Object> visitorData = data.getVisitorData();
        boolean hasVisitorData = visitorData != null && !data.getVisitorData().isEmpty();
        boolean hasAccountData = data.getAccountData() != null && !data.getAccountData().isEmpty();
        if (!hasVisitorData) {
            sessionDataSink.setVisitorDataCleared(true);
        }
        if (!hasAccountData) {
            sessionDataSink.setAccountDataCleared(true);
        }
        sessionDataSink.update(data, true);
    }

    /**
     * Under the class monitor to match isStartedAndNotBlockedByServer, which reads the flag under
     * the same lock.
     */
    public static void setStartRequested(boolean requested) {
        synchronized (PendoCore.class) {
            startRequested = requested;
        }
    }

    /**
     * Passes values through unchanged; it is handed to the debug-print stream in
     * registerPhasesCallback.
     */
    public static boolean filterInitFailure(Boolean value) {
        return value;
    }

    /**
     * Leaves loggers alone until initialize has been called. After that it keeps the first planted
     * logger when its type already matches the debug mode. Otherwise it uproots all loggers,
     * plants a DebugLogger or DefaultLogger, adds a FileLogger when FileLoggingPolicy allows it,
     * and syncs NetworkClient logging with debugMode.
     */
    @VisibleForTesting
    public static void setupLogging() {
        boolean called = initCalled.get();
        int seed = SeedEta.get();
        int seed2 = SeedEta.get();
        DecoderGamma.decode("", (short) ((seed | 0xffffce93) & (~seed | ~-12653)),
                (short) ((seed2 | 0xffffa572) & (~seed2 | ~-23182)));
        if (!called) {
            short key = (short) (SeedBeta.get() ^ 0x40a6);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                short[] table = KeyTable.VALUES;
                chars[index] = codec.encode(codec.decode(codePoint) - (table[index % table.length] ^ (key + index)));
                index++;
            }
            new String(chars, 0, index);
            return;
        }
        boolean empty = PendoLogger.forest().isEmpty();
        int seed3 = SeedBeta.get();
        short key = (short) (~3325 & seed3 | ~seed3 & 0xcfd);
        short step = (short) (SeedBeta.get() ^ 0x4586);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            short[] table = KeyTable.VALUES;
            chars[index] = codec.encode(codec.decode(codePoint) - (table[index % table.length] ^ index * step + key));
            index++;
        }
        String suffix = new String(chars, 0, index);
        StringBuilder builder;
        String prefix;
        // Only the first planted logger is checked, so any loggers planted after it are kept
        // whenever that first one matches.
        if (!empty && (isDebugMode() && PendoLogger.forest().get(0) instanceof DebugLogger
                || !isDebugMode() && PendoLogger.forest().get(0) instanceof DefaultLogger)) {
            builder = new StringBuilder();
            int seed4 = SeedTheta.get();
            prefix = DecoderEta.decode("",
                    (short) ((seed4 | 0x2205) & (~seed4 | ~8709)));
        } else {
            PendoLogger.uprootAll();
            PendoLogger.plant(isDebugMode() ? new DebugLogger() : new DefaultLogger());
            String environment = options.getEnvironment();
            if (FileLoggingPolicy.Companion.getInstance().isEnabled(environment, appContext)) {
                // The FileLogger writes under the app's external files directory and is opened in
                // Create mode.
                File externalFilesDir = appContext.getExternalFilesDir(null);
                FileCache.OpenMode settings = new FileCache.OpenMode.Create();
                short key2 = (short) (SeedAlpha.get() ^ 0x6360);
                int[] chars2 = new int["".length()];
                CharReader reader2 = new CharReader("");
                int index2 = 0;
                while (reader2.hasNext()) {
                    int codePoint = reader2.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    chars2[index2] = codec.encode((index2 ^ key2) + codec.decode(codePoint));
                    index2++;
                }
                String fileName = new String(chars2, 0, index2);
                PendoLogger.plant(new FileLogger(fileName, externalFilesDir, settings));
            }
            NetworkClient.setLoggingEnabled(debugMode);
            builder = new StringBuilder();
            int seed4 = SeedZeta.get();
            short key3 = (short) (~-24934 & seed4 | ~seed4 & ~0x6165);
            int seed5 = SeedZeta.get();
            short offset = (short) (~-23322 & seed5 | ~seed5 & ~0x5b19);
            int[] chars3 = new int["".length()];
            CharReader reader3 = new CharReader("");
            int index3 = 0;
            while (reader3.hasNext()) {
                int codePoint = reader3.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars3[index3] = codec.encode(key3 + index3 + codec.decode(codePoint) + offset);
                index3++;
            }
            prefix = new String(chars3, 0, index3);
        }
        builder.append(prefix).append(debugMode).append(suffix).toString();
    }

    /**
     * An empty key, a validator failure, a JSON parsing failure or a null parse result each throw
     * AppKeyException with the same message. Only success sets apiKey and dataCenter, so a failure
     * leaves their earlier values.
     */
    public static void validateAppKey(String key) {
        boolean empty = TextUtils.isEmpty(key);
        int seed = SeedTheta.get();
        short mask = (short) ((seed | 0x1d8b) & (~seed | ~7563));
        int seed2 = SeedTheta.get();
        short step = (short) (~28376 & seed2 | ~seed2 & 0x6ed8);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[index] = codec.encode(codec.decode(codePoint) - (index * step ^ mask));
            index++;
        }
        String message = new String(chars, 0, index);
        if (empty) {
            throw new AppKeyException(message);
        }
        AppKeyData data;
        try {
            String json = JsonWebTokenValidator.INSTANCE.validate(key);
            data = GSON.fromJson(json, AppKeyData.class);
        } catch (Exception e) {
            throw new AppKeyException(message);
        }
        if (data == null) {
            throw new AppKeyException(message);
        }
        apiKey = data.getKey();
        dataCenter = data.getDataCenter();
    }

    /**
     * Legacy variant: passes type code 1 to setSessionIds under the class monitor.
     */
    public static void setSessionIdsLegacy(String visitorId, String accountId) {
        synchronized (PendoCore.class) {
            setSessionIds(visitorId, accountId, 1);
        }
    }

    /**
     * Holds the GlobalEventProperties object's lock, the same one the merge methods use, so the
     * session swap and the global property refresh are not interleaved with a merge. The global
     * properties are rebuilt from the stored result, not from the raw argument.
     */
    public static void replaceSessionData(SessionData data) {
        EventTracker tracker = EventTracker.INSTANCE;
        GlobalEventProperties properties = tracker.getGlobalEventProperties();
        synchronized (properties) {
            sessionData = data.removeDuplicatesAndTransformKeys();
            tracker.getGlobalEventProperties().clearAndUpdateGlobalEventProperties(sessionData);
        }
    }

    /**
     * Plain unsynchronized write; initialize and prepareNewSession also write the field directly.
     */
    public static void setSessionStarted(boolean started) {
        sessionStarted = started;
    }

    /**
     * Reads the atomic under the class monitor, matching startSdk and stopSdk.
     */
    public static boolean isStarted() {
        boolean started;
        synchronized (PendoCore.class) {
            started = isSDKStarted.get();
        }
        return started;
    }

    /**
     * Passes values through unchanged; it is handed to the session-started stream in
     * registerPhasesCallback.
     */
    public static boolean filterSessionStarted(Boolean value) {
        return value;
    }

    /**
     * Active when start was requested and the server has not blocked the SDK, or when paired with
     * the designer. For example, startRequested false but paired still counts as active.
     */
    public static boolean isActive() {
        boolean active;
        synchronized (PendoCore.class) {
            active = isStartedAndNotBlockedByServer() || GuideStateController.getInstance().isPaired();
        }
        return active;
    }

    /**
     * Under the class monitor; drops initParams and the live session, clears persisted
     * preferences, and rebuilds global event properties from null.
     */
    @VisibleForTesting
    public static void clearSession() {
        synchronized (PendoCore.class) {
            initParams = null;
            sessionData = null;
            SessionStore.clearPreferences();
            EventTracker.INSTANCE.getGlobalEventProperties().clearAndUpdateGlobalEventProperties(null);
        }
    }

    /**
     * No-op without a live session. The account data is deduplicated and merged into the current
     * session, then the account global properties are refreshed from the merged result under the
     * lock replaceSessionData also uses.
     */
    public static void mergeAccountData(SessionData data) {
        if (sessionData != null) {
            EventTracker tracker = EventTracker.INSTANCE;
            GlobalEventProperties properties = tracker.getGlobalEventProperties();
            synchronized (properties) {
                sessionData.setAndMergeAccountData(data.removeDuplicatesAndTransformKeys().getAccountData());
                tracker.getGlobalEventProperties().updateAccountGlobalEventProperties(sessionData.getAccountData());
            }
        }
    }

    /**
     * Passes values through unchanged; it is handed to initSubject in resetSdkState.
     */
    public static boolean filterInitSubject(Boolean value) {
        return value;
    }

    /**
     * A forced restart always counts as a new session. Otherwise both ids must equal the live
     * session's ids under EqualityUtils, and with no live session the answer is false.
     */
    @VisibleForTesting
    public static boolean isSameSession(String visitorId, String accountId) {
        boolean restart = forceSessionRestart.get();
        boolean same = false;
        if (!restart) {
            SessionData current = sessionData;
            if (current != null && EqualityUtils.areEqual(current.getVisitorId(), visitorId)
                    && EqualityUtils.areEqual(sessionData.getAccountId(), accountId)) {
                same = true;
            }
        }
        return same;
    }

    /**
     * Logs a warning on each true result, so callers only add their own message before returning.
     */
    public static boolean isPairedWithDesigner() {
        if (GuideStateController.getInstance().isPaired()) {
            Object[] args = {DecoderDelta.decode("",
                    (short) (SeedEpsilon.get() ^ 0x490f))};
            PendoLogger.w(DecoderLambda.decode("",
                    (short) (SeedBeta.get() ^ 0x90c)), args);
            return true;
        }
        return false;
    }

    /**
     * Persisted preferences are cleared only when there is no live session, so an active session
     * keeps its stored values.
     */
    public static void clearStoredSession() {
        storedSessionData = null;
        if (sessionData == null) {
            SessionStore.clearPreferences();
        }
    }

    /**
     * Refused while paired with the designer; both the token and the signing key name must be
     * non-empty. The token is parsed with type code 3. prepareNewSession runs only for a parsed
     * result, and when it accepts, the current guide is cancelled before the asynchronous
     * setSessionData.
     */
    public static void startJwtSession(String jwt, String signingKeyName) {
        if (isPairedWithDesigner()) {
            short key = (short) (SeedGamma.get() ^ 0x5dd4);
            int seed = SeedGamma.get();
            Object[] args = {DecoderOmicron.decode("",
                    key, (short) ((seed | 0x7df1) & (~seed | ~32241)))};
            int seed2 = SeedEpsilon.get();
            PendoLogger.w(DecoderMu.decode("", (short) ((seed2 | 0x5b2d) & (~seed2 | ~23341))),
                    args);
            return;
        }
        if (!areNotEmpty(jwt, signingKeyName)) {
            int seed = SeedEpsilon.get();
            PendoLogger.d(DecoderGamma.decode("",
                    (short) (~11689 & seed | ~seed & 0x2da9)), new Object[0]);
            return;
        }
        SessionData data = JwtSessionParser.instance.parseSession(jwt, signingKeyName, 3);
        if (data != null && prepareNewSession(data.getVisitorId(), data.getAccountId())) {
            GuidesManager.INSTANCE.cancelCurrentGuide(true);
            setSessionData(data);
        }
    }

    /**
     * No-op without a live session. The visitor data is deduplicated and merged into the current
     * session, then the visitor global properties are refreshed from the merged result under the
     * GlobalEventProperties lock.
     */
    public static void mergeVisitorData(SessionData data) {
        if (sessionData != null) {
            EventTracker tracker = EventTracker.INSTANCE;
            GlobalEventProperties properties = tracker.getGlobalEventProperties();
            synchronized (properties) {
                sessionData.setAndMergeVisitorData(data.removeDuplicatesAndTransformKeys().getVisitorData());
                tracker.getGlobalEventProperties().updateVisitorGlobalEventProperties(sessionData.getVisitorData());
            }
        }
    }

    /**
     * Passes values through unchanged; it is handed to ActivationManager's inited stream in
     * setSessionData.
     */
    public static boolean filterSessionInited(Boolean value) {
        return value;
    }

    /**
     * A pending pairing is processed instead of starting a session, so the session start is
     * skipped on that run.
     */
    private void checkPendingPairing() {
        if (PairingManager.getCurrent() != null) {
            int seed = SeedDelta.get();
            short key = (short) ((seed | 0xffffe77a) & (~seed | ~-6278));
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[index] = codec.encode(codec.decode(codePoint) - (key ^ index));
                index++;
            }
            PendoLogger.d(new String(chars, 0, index), new Object[0]);
            PairingManager.process(false, true);
            return;
        }
        SessionController.getInstance().startSession(true);
    }

    /**
     * Refused while paired with the designer; otherwise starts a session with empty ids and no
     * data. If the live session is already anonymous and no restart is forced, prepareNewSession
     * rejects it and nothing changes.
     */
    public static void switchToAnonymousSession() {
        if (isPairedWithDesigner()) {
            short key = (short) (SeedBeta.get() ^ 0x2afa);
            int seed = SeedBeta.get();
            short offset = (short) ((seed | 0x3993) & (~seed | ~14739));
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[index] = codec.encode(codec.decode(codePoint) - (key + index) - offset);
                index++;
            }
            Object[] args = {new String(chars, 0, index)};
            short key2 = (short) (SeedAlpha.get() ^ 0x7792);
            int[] chars2 = new int["".length()];
            CharReader reader2 = new CharReader("");
            int index2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars2[index2] = codec.encode(codec.decode(codePoint) - (key2 + key2 + index2));
                index2++;
            }
            PendoLogger.w(new String(chars2, 0, index2), args);
            return;
        }
        startSession("", "", null, null);
    }

    /**
     * Returns false with no state change when the ids match the live session. Otherwise it clears
     * the events tracked before a session start, marks the session started and records the start
     * time. Starts under 5000 ms apart are logged in seconds: a last start at 10000 ms and now
     * 12500 ms gives 2500 ms, logged as 2.5.
     */
    @VisibleForTesting
    public static boolean prepareNewSession(String visitorId, String accountId) {
        boolean same = isSameSession(visitorId, accountId);
        if (same) {
            int seed = SeedGamma.get();
            int seed2 = SeedGamma.get();
            PendoLogger.d(DecoderAlpha.decode("",
                    (short) (~32271 & seed | ~seed & 0x7e0f), (short) (~31764 & seed2 | ~seed2 & 0x7c14)), new Object[0]);
            return false;
        }
        ActivationManager.INSTANCE.getTrackEventsBeforeSessionStart().clear();
        sessionStarted = true;
        long elapsed = SystemClock.elapsedRealtime() - lastSessionStartTime;
        if (elapsed < 5000L) {
            int seed = SeedTheta.get();
            String message = DecoderBeta.decode("",
                    (short) ((seed | 0x2c26) & (~seed | ~11302)));
            short key = (short) (SeedGamma.get() ^ 0x7583);
            int seed2 = SeedGamma.get();
            PendoLogger.d(message + elapsed / 1000.0
                    + DecoderTheta.decode("",
                    key, (short) ((seed2 | 0x6410) & (~seed2 | ~25616))));
        }
        // The clock is read a second time, so the stored start time is slightly later than the one
        // used for the elapsed check.
        lastSessionStartTime = SystemClock.elapsedRealtime();
        return true;
    }

    /**
     * Under the class monitor; refused while paired with the designer. Guides are dismissed only
     * when GuidesActionsManager has been initialized.
     */
    public static void dismissVisibleGuides() {
        synchronized (PendoCore.class) {
            if (isPairedWithDesigner()) {
                int seed = SeedEta.get();
                short key = (short) ((seed | 0xffffc007) & (~seed | ~-16377));
                int seed2 = SeedEta.get();
                short offset = (short) ((seed2 | 0xffff8334) & (~seed2 | ~-31948));
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    chars[index] = codec.encode(key + index + codec.decode(codePoint) - offset);
                    index++;
                }
                Object[] args = {new String(chars, 0, index)};
                int seed3 = SeedBeta.get();
                PendoLogger.w(DecoderEpsilon.decode("",
                        (short) ((seed3 | 0x3109) & (~seed3 | ~12553))), args);
                return;
            }
            short key = (short) (SeedGamma.get() ^ 0xafb);
            int seed = SeedGamma.get();
            short step = (short) ((seed | 0x69c) & (~seed | ~1692));
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                short[] table = KeyTable.VALUES;
                chars[index] = codec.encode(codec.decode(codePoint) - (table[index % table.length] ^ (index * step + key)));
                index++;
            }
            PendoLogger.d(new String(chars, 0, index), new Object[0]);
            if (GuidesActionsManager.isInited()) {
                GuidesActionsManager.getInstance().dismissVisibleGuides();
            }
        }
    }

    /**
     * While paired with the designer it only stops the event queue. Otherwise it drops the start
     * request and reloads the stored identity. Under a kill switch it cancels tracking, else it
     * re-reports that identity and flushes. It then subscribes onInitSubjectValue to initSubject
     * and stops the event queue in the finally block, even after an exception.
     */
    public static void resetSdkState() {
        if (isPairedWithDesigner()) {
            Object[] args = {DecoderEta.decode("",
                    (short) (SeedBeta.get() ^ 0x65e7))};
            int seed = SeedEta.get();
            PendoLogger.w(DecoderIota.decode("", (short) (~-1711 & seed | ~seed & ~0x6ae)), args);
            EventQueue.Companion.stop();
            return;
        }
        try {
            setStartRequested(false);
            setStoredVisitorId(SessionStore.getSessionKey());
            setStoredAccountId(SessionStore.getAccountKey());
            setStoredJwt(SessionStore.getVisitorKey(), SessionStore.getTokenKey());
            if (KillSwitchManager.isBlockedByServer()) {
                TrackingScheduler.getInstance().cancel();
            } else {
                IdentityReporter.reset();
                IdentityReporter.report(getStoredVisitorId(), getStoredAccountId());
                IdentityReporter.start();
                EventDispatcher.getInstance().flush();
            }
            sdk.pendo.io.l5.i initValues = initSubject.a(PendoCore::filterInitSubject).g();
            int seed = SeedTheta.get();
            short key = (short) (~16146 & seed | ~seed & 0x3f12);
            int seed2 = SeedTheta.get();
            short offset = (short) (~7204 & seed2 | ~seed2 & 0x1c24);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[index] = codec.encode(key + index + codec.decode(codePoint) + offset);
                index++;
            }
            String tag = new String(chars, 0, index);
            initValues.a(CallbackObserver.create(PendoCore::onInitSubjectValue, tag));
        } catch (Exception e) {
            PendoLogger.e(e, e.getMessage());
        } finally {
            EventQueue.Companion.stop();
        }
        // These clearing steps run after the try, even when it failed, and finish by dropping the
        // live session and initParams.
        GuidesManager.INSTANCE.clear();
        GuidesConfigurationManager.INSTANCE.clear();
        ActivationManager.INSTANCE.clear();
        SessionStore.clear(true);
        VisualGuidesManager.getInstance().clearAllVisualGuides();
        StepSeenManager.getInstance().reset();
        disposeInitCompletedSubscription();
        resetSessionDataFlags();
        clearSession();
    }

    /**
     * Under the class monitor; null when no session exists.
     */
    public static Map<String, Object> getAccountData() {
        synchronized (PendoCore.class) {
            SessionData current = sessionData;
            if (current == null) {
                return null;
            }
            return current.getAccountData();
        }
    }

    public static Map<String, Map<String, Object>> getAccountExternalData() {
        synchronized (PendoCore.class) {
            SessionData current = sessionData;
            if (current == null) {
                return null;
            }
            return current.getAccountExternalData();
        }
    }

    /**
     * An empty string, not null, stands for no session, matching getVisitorId.
     */
    public static String getAccountId() {
        SessionData current = sessionData;
        return current == null ? "" : current.getAccountId();
    }

    public static String getApiKey() {
        return apiKey;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Uses the same policy check as setupLogging, so it reports whether a FileLogger would be
     * planted for the current environment.
     */
    public static boolean isFileLoggingEnabled() {
        return FileLoggingPolicy.Companion.getInstance().isEnabled(options.getEnvironment(), appContext);
    }

    public static String getDataCenter() {
        return dataCenter;
    }

    public static String getHostAppId() {
        return DeviceHelper.getHostAppId();
    }

    public static boolean isForceSessionRestart() {
        return forceSessionRestart.get();
    }

    /**
     * Reads the options field directly; options is never null after setOptions.
     */
    public static boolean isAppAnalyticsDisabled() {
        return options.mDisableAppAnalytics;
    }

    public static sdk.pendo.io.k6.b<Boolean> getInitSubject() {
        return initSubject;
    }

    /**
     * Needs startRequested and no server kill switch; read under the class monitor, which
     * setStartRequested also holds.
     */
    public static boolean isStartedAndNotBlockedByServer() {
        boolean started;
        synchronized (PendoCore.class) {
            started = startRequested && !KillSwitchManager.isBlockedByServer();
        }
        return started;
    }

    public static Boolean isSessionChanged() {
        return sessionChangedSubject.p();
    }

    /**
     * Only a JWT session carries a token; a plain session or no session gives null.
     */
    public static String getJWT() {
        SessionData current = sessionData;
        return current instanceof JWTSessionData ? ((JWTSessionData) current).getJwt() : null;
    }

    public static Pendo.PendoOptions getOptions() {
        return options;
    }

    public static String getStoredAccountId() {
        SessionData stored = storedSessionData;
        return stored == null ? null : stored.getAccountId();
    }

    public static String getStoredJwt() {
        JWTSessionData stored = storedSessionData;
        return stored == null ? null : stored.getJwt();
    }

    /**
     * The session id value is ignored; only its arrival matters, and the stored session is not
     * reloaded on this path.
     */
    public static void applySessionDataAfterReset(SessionData data, String value) {
        applySessionData(data, false);
    }

    @VisibleForTesting
    public void registerSessionListener() {
        SessionController.getInstance().register(EventTracker.INSTANCE);
    }
}
