/*
 * Wires guide state flags and lifecycle streams into four subscriptions that drive screen
 * tracking, the floating listener button and foreground/background reporting. The constructor
 * merges the dismissed, capture mode, paired and initialized flags with FlagMerger, combines them
 * with activity lifecycle events through ActivityFlagCombiner, and feeds the result to
 * GuideVisibilityConsumer. Fragment lifecycle events go to ActivityCleanupConsumer, and seven
 * activity, session and state sources go to FloatingButtonConsumer. The constructor then calls
 * startGuideMonitoring, which subscribes a fresh ForegroundTimeTracker to app state and
 * initialization changes. The three activity consumers take the activity from
 * ActivityLifecycleTracker2 rather than from the emitted item, and ForegroundTimeTracker does its
 * work while holding the shared static lock.
 */
package sdk.pendo.io.activityguide;

import android.app.Activity;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import org.apache.commons.lang3.time.StopWatch;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.MersenneTwister;
import app.flow.ParameterCountComparator;
import app.flow.RandomSource;
import app.flow.SeedState;
import app.flow.StringDecoderC;
import app.flow.StringDecoderF;

import sdk.pendo.io.PendoCore;
import sdk.pendo.io.actions.ActivationManager;
import sdk.pendo.io.activities.PendoGateActivity;
import sdk.pendo.io.activities.PendoGuideVisualActivity;
import sdk.pendo.io.backcapture.ScreenTracker;
import sdk.pendo.io.capture2.DebugModeManager;
import sdk.pendo.io.events.Hub;
import sdk.pendo.io.events.Hub.AppState;
import sdk.pendo.io.event.EventTracker;
import sdk.pendo.io.guide.VisualGuideLauncher;
import sdk.pendo.io.guide2.GuideStateController;
import sdk.pendo.io.l5.l;
import sdk.pendo.io.l5.o;
import sdk.pendo.io.lifecycle.ActivityLifecycleTracker2;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.functional.e;
import sdk.pendo.io.functional.g;
import sdk.pendo.io.session.BootstrapManager;
import sdk.pendo.io.views.listener.FloatingListenerButton;

/**
 * Combines the guide state flags with the activity and fragment lifecycle streams.
 *
 * When any of the dismissed, capture mode, paired state or SDK initialized flags is true,
 * the current activity is handed to screen tracking; the floating listener button is
 * recreated on state changes, and foreground/background transitions are tracked.
 */
public final class GuideActivityMonitor {

    /**
     * Shared monitor returned by getLock; ForegroundTimeTracker holds it for its whole update, so
     * state reads, timer changes and event reports happen as one step.
     */
    public static final Object lock = new Object();

    /**
     * Passed together with TimeUnit.MILLISECONDS when building activationObservable, so the value
     * 10 means 10 ms.
     */
    public static final Long DEBOUNCE_TIME = 10L; // milliseconds
    /**
     * Holds the ForegroundTimeTracker subscription, which startGuideMonitoring checks and replaces
     * on each call.
     */
    public sdk.pendo.io.p5.b guideSubscription;
    /**
     * Result of merging the four flags through FlagMerger; it is also the second input to
     * ActivityFlagCombiner.
     */
    public l<Boolean> activationObservable;
    public sdk.pendo.io.p5.b stateSubscription;
    public sdk.pendo.io.p5.b pendingSubscription;
    public sdk.pendo.io.p5.b timeoutSubscription;

    /**
     * Creates the Guide Activity Monitor and subscribes to the activity and fragment lifecycle streams.
     */
    public GuideActivityMonitor(l<com.trello.rxlifecycle4.android.ActivityEvent> activityLifecycleObservable, l<com.trello.rxlifecycle4.android.ActivityEvent> fragmentLifecycleObservable) {

        final l<Boolean> dismissedState = GuideStateController.observeDismissed();
        final l<Boolean> captureModeState = GuideStateController.observeCaptureMode();
        final l<Boolean> pairedState = GuideStateController.observePairedState();
        // This is the same initialized observable that startGuideMonitoring later watches
        // alongside the app state.
        final l<Boolean> sdkState = ActivationManager.INSTANCE.isInitedObservable();


        activationObservable = l.a(dismissedState, captureModeState, pairedState, sdkState, new FlagMerger(GuideActivityMonitor.this))
                .a(DEBOUNCE_TIME, TimeUnit.MILLISECONDS);

        // ActivityFlagCombiner returns the flag unchanged and ignores the lifecycle event, so each
        // value in stateObservable is the merged flag alone.
        l<Boolean> stateObservable = l.a(activityLifecycleObservable, activationObservable, new ActivityFlagCombiner(GuideActivityMonitor.this))
                .a(sdk.pendo.io.j6.a.b());
        short stateNameKey = (short) (RandomSource.key() ^ 0xffffaf45);
        int stateKey = RandomSource.key();
        stateSubscription = stateObservable
                .c(SafeObserver.create(new GuideVisibilityConsumer(), StringDecoderC.decode("", stateNameKey, (short) (stateKey ^ -11034))));

        // decodes the subscriber name
        int pendingKey = SeedState.key();
        short pendingMask = (short) (pendingKey ^ 21286);
        short pendingStep = (short) (SeedState.key() ^ 0xc45);
        // The output array is sized to the input string's length, and pendingLength counts the
        // filled slots so that the String built below takes only those.
        int[] pendingName = new int["".length()];
        CharReader pendingReader = new CharReader("");
        int pendingLength = 0;
        while (pendingReader.hasNext()) {
            int codePoint = pendingReader.next();
            CharCodec charClass = CharCodec.of(codePoint);
            int value = charClass.toValue(codePoint);
            pendingName[pendingLength] = charClass.fromValue(value - (pendingMask ^ pendingLength * pendingStep));
            pendingLength++;
        }
        pendingSubscription = fragmentLifecycleObservable
                .c(SafeObserver.create(new ActivityCleanupConsumer(), new String(pendingName, 0, pendingLength)));

        // FloatingButtonConsumer never reads the values these seven sources emit; it re-reads the
        // current activity and state each time.
        l<Object> timeoutObservable = l.a(new o[] {activityLifecycleObservable, GuideStateController.observeSessionActive(),
                GuideStateController.observeCaptureMode(),
                GuideStateController.observeDismissed(),
                GuideStateController.observePendingSession(),
                GuideStateController.observePreviewEnabled(),
                ActivationManager.INSTANCE.isInitedObservable()

        })
                .c(500L, TimeUnit.MILLISECONDS);

        // decodes the subscriber name
        short timeoutKey = (short) (SeedState.key() ^ 0x5039);
        int[] timeoutName = new int["".length()];
        CharReader timeoutReader = new CharReader("");
        int timeoutLength = 0;
        while (timeoutReader.hasNext()) {
            int codePoint = timeoutReader.next();
            CharCodec charClass = CharCodec.of(codePoint);
            timeoutName[timeoutLength] = charClass.fromValue(timeoutKey + timeoutLength + charClass.toValue(codePoint));
            timeoutLength++;
        }
        timeoutSubscription = timeoutObservable
                .c(SafeObserver.create(new FloatingButtonConsumer(), new String(timeoutName, 0, timeoutLength)));

        // Called last, after the three lifecycle subscriptions exist.
        startGuideMonitoring();
    }

    public static Object getLock() {
        return lock;
    }

    public static class FlagMerger implements g<Boolean, Boolean, Boolean, Boolean, Boolean> {
        public final GuideActivityMonitor owner;

        public FlagMerger(GuideActivityMonitor owner) {
            this.owner = owner;
        }

        @Override
        public Boolean a(Boolean dismissedState, Boolean captureModeState, Boolean pairedState, Boolean sdkState) {
            // Short-circuit OR over unboxed flags: for example false, false, true, false gives
            // true, and a null flag reached during evaluation throws NullPointerException.
            return dismissedState || captureModeState || pairedState || sdkState;
        }
    }

    public static class ActivityFlagCombiner implements io.reactivex.rxjava3.functions.BiFunction<com.trello.rxlifecycle4.android.ActivityEvent, Boolean, Boolean> {
        public final GuideActivityMonitor owner;

        public ActivityFlagCombiner(GuideActivityMonitor owner) {
            this.owner = owner;
        }

        @Override
        public Boolean apply(com.trello.rxlifecycle4.android.ActivityEvent activity, Boolean anyFlagTrue) {
            return anyFlagTrue;
        }
    }

    public static class GuideVisibilityConsumer implements e<Boolean> {

        @Override
        public void accept(Boolean shouldBeVisible) {
            // The checks below run in order and each returns early: no top activity, a false flag,
            // a Pendo gate or visual guide activity, or bootstrap not initialized. Only when all
            // of them pass is the activity handed to ScreenTracker.
            Activity currentActivity = ActivityLifecycleTracker2.getInstance().getTopActivity();

            if (currentActivity == null){
                // decodes the log message
                int nullKey = RandomSource.key();
                short nullMask = (short) (nullKey ^ -9751);
                int[] message = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec charClass = CharCodec.of(codePoint);
                    int value = charClass.toValue(codePoint);
                    short[] table = CollectionOps.table;
                    short tableKey = table[length % table.length];
                    message[length] = charClass.fromValue(value - ((nullMask + length) ^ tableKey));
                    length++;
                }
                PendoLogger.d(new String(message, 0, length));
                return;
            }

            if (!shouldBeVisible) {
                // decodes the log message
                short base = (short) (MersenneTwister.key() ^ 0x4430);
                int invisibleKey = MersenneTwister.key();
                short step = (short) (invisibleKey ^ 10877);
                int[] message = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec charClass = CharCodec.of(codePoint);
                    int value = charClass.toValue(codePoint);
                    short[] table = CollectionOps.table;
                    short tableKey = table[length % table.length];
                    message[length] = charClass.fromValue(value - ((length * step + base) ^ tableKey));
                    length++;
                }
                PendoLogger.d(new String(message, 0, length));
                return;
            }

            // Pendo's own screens are logged with their simple class name and not passed to screen
            // tracking.
            if (currentActivity instanceof PendoGateActivity || currentActivity instanceof PendoGuideVisualActivity) {
                String simpleName = currentActivity.getClass().getSimpleName();
                int key = SeedState.key();
                PendoLogger.i(simpleName + ParameterCountComparator.decode("", (short) (key ^ 4612)));
                return;
            }

            if (!BootstrapManager.getInstance().isInitialized()) {
                return;
            }

            ScreenTracker.instance.onActivityDestroyed(currentActivity);
        }

    }

    public static class ActivityCleanupConsumer implements e<Object> {

        @Override
        public void accept(Object obj) {
            // Runs on every fragment lifecycle event; the event object itself is never read.
            Activity currentActivity = ActivityLifecycleTracker2.getInstance().getTopActivity();
            if (currentActivity == null) {
                return;
            }
            if (currentActivity instanceof PendoGuideVisualActivity) {
                return;
            }
            // Screen tracking is resumed for the top activity before any floating listener buttons
            // are removed.
            ScreenTracker.instance.onActivityResumed(currentActivity);
            FloatingListenerButton.Builder.removeActiveInstances();
        }

    }

    public static class FloatingButtonConsumer implements e<Object> {

        @Override
        public void accept(Object obj) {
            Activity currentActivity = ActivityLifecycleTracker2.getInstance().getTopActivity();
            if (currentActivity == null) {
                return;
            }

            // Matching is done on getLocalClassName, so guide activities skip both button removal
            // and recreation.
            if (VisualGuideLauncher.isGuideActivity(currentActivity.getLocalClassName())) {
                return;
            }

            // Existing buttons are removed for any non-guide activity, even when the checks below
            // then create none.
            FloatingListenerButton.Builder.removeActiveInstances();


            // A new button is built only when a debug session key exists and capture is not in
            // progress.
            if (DebugModeManager.getSessionKey() != null) {
                if (!GuideStateController.getInstance().isCapturing()) {
                    FloatingListenerButton.Builder builder = new FloatingListenerButton.Builder();
                    builder.create();
                }
            }
        }

    }

    public void startGuideMonitoring() {
        // A previous subscription is disposed when it is present and its b() check is false,
        // before the field is overwritten.
        if (guideSubscription != null && !guideSubscription.b()) {
            guideSubscription.dispose();
        }

        l<AppState> appStateObservable = Hub.getInstance().observeAppState();
        l<Boolean> sdkState = ActivationManager.INSTANCE.isInitedObservable();

        // The lambda ignores its argument and returns the current isInited() value.
        l<Object> activeStates = l.a(appStateObservable, sdkState).a(state -> ActivationManager.INSTANCE.isInited());
        int key = MersenneTwister.key();
        // A new ForegroundTimeTracker is created on each call, so its firstEvent flag and timer
        // start fresh and the next foreground event sends a session start again.
        guideSubscription = activeStates.c(SafeObserver.create(new ForegroundTimeTracker(), StringDecoderF.decode("", (short) (key ^ 19749))));
    }

    /**
     * Reports foreground/background transitions with the time spent in the previous state,
     * and refreshes guides when the app returns after longer than the session timeout.
     */
    public static class ForegroundTimeTracker implements e<Object> {
        /**
         * Measures the time spent in the current app state; it is read and reset on every state
         * change.
         */
        public final StopWatch timer = new StopWatch();
        /**
         * Wall-clock time of the last transition, passed to trackAppState with the next report.
         */
        public long lastChangeTime = System.currentTimeMillis();
        /**
         * Starts as foreground, so a background event arriving first counts as a change.
         */
        public AppState lastState = AppState.IN_FOREGROUND;
        /**
         * Cleared only by a foreground event, so the session start is sent on the first foreground
         * observation even if background events arrived earlier.
         */
        public final AtomicBoolean firstEvent = new AtomicBoolean(true);

        @Override
        public void accept(Object obj) {
            synchronized (GuideActivityMonitor.getLock()) {
                AppState state = Hub.getInstance().getAppState();
                if (state == AppState.IN_FOREGROUND && firstEvent.getAndSet(false)) {
                    EventTracker.sendSessionStart();
                    // Elapsed time is reported as 0, and lastChangeTime is still the tracker's
                    // creation time.
                    EventTracker.trackAppState(AppState.IN_FOREGROUND, 0L, lastChangeTime);

                    // These guards leave the watch running whatever state it was in, because
                    // StopWatch.start throws IllegalStateException on a running or stopped watch.
                    if (timer.isStopped()){timer.reset();}
                    if(!timer.isStarted()){timer.start();}
                    lastChangeTime = System.currentTimeMillis();
                } else if (state != lastState) {
                    lastState = state;
                    // Elapsed time is read before the reset, so the report carries the duration of
                    // the state being left.
                    long elapsed = timer.getTime();
                    timer.reset();
                    EventTracker.trackAppState(state, elapsed, lastChangeTime);

                    if (timer.isStopped()){timer.reset();}
                    if(!timer.isStarted()){timer.start();}

                    lastChangeTime = System.currentTimeMillis();
                    // A timeout of 0 or less disables the restart.
                    int minTime = PendoCore.getSessionTimeout();
                    if (state == AppState.IN_FOREGROUND && minTime > 0) {
                        // toSeconds truncates: with an 1800 s timeout, 1,800,999 ms gives 1800 and
                        // does not restart, while 1,801,000 ms gives 1801 and does.
                        long time = TimeUnit.MILLISECONDS.toSeconds(elapsed);
                        if (time > minTime) {
                            PendoCore.restartWithStoredSession();

                            // The timer and lastChangeTime are restarted after
                            // restartWithStoredSession, so later foreground time is measured from
                            // after the restart.
                            if (timer.isStopped()){timer.reset();}
                            if(!timer.isStarted()){timer.start();}

                            lastChangeTime = System.currentTimeMillis();
                        }
                    }
                }
            }
        }

    }

}
