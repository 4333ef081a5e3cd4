package sdk.pendo.io.guide2;

import io.reactivex.rxjava3.core.Scheduler;

import sdk.pendo.io.actions.GuidesManager;
import sdk.pendo.io.dialog.TestModeDialog;
import sdk.pendo.io.lifecycle.ActivityLifecycleTracker2;
import sdk.pendo.io.k6.a;
import sdk.pendo.io.models.GuideModel;

/**
 * The app's state with the designer: not paired, paired (its socket connected), or in the designer's
 * capture or debug mode, moved by the designer's events (transitionOn; test mode shows the test-mode dialog
 * over the top activity until it is left, and it and the capture's screens leave the state as it is); with guide preview and a pending session as flags. Each state part is observable; the scheduler guide state changes are
 * observed on.
 */
public final class GuideStateController {
    public enum AppState { STATE_NOT_PAIRED, STATE_PAIRED, STATE_CAPTURE_MODE, STATE_DEBUG_MODE }

    /** What the designer connection reports; each moves the guide state on. */
    public enum CaptureEvent {
        EVENT_SOCKET_CONNECTED, EVENT_SOCKET_DISCONNECTED, EVENT_PAIR_MODE_UPDATE, EVENT_RESET_STATE,
        EVENT_CAPTURE_MODE_ENTER, EVENT_CAPTURE_MODE_EXIT, EVENT_CAPTURE_MODE_SCREEN_RECEIVED,
        EVENT_CAPTURE_MODE_SCREEN_CAPTURED, EVENT_DEBUG_MODE_ENTER, EVENT_DEBUG_MODE_EXIT,
        EVENT_TEST_MODE_ENTER, EVENT_TEST_MODE_EXIT, EVENT_PREVIEW_ON_DEVICE
    }

    private static final GuideStateController INSTANCE = new GuideStateController();

    private static final a<Boolean> sessionActive = a.c(false);
    private static final a<Boolean> paired = a.c(false);
    private static final a<Boolean> captureMode = a.c(false);
    private static final a<Boolean> dismissed = a.c(false);
    private static final a<Boolean> pendingSession = a.c(false);
    private static final a<Boolean> previewEnabled = a.c(false);

    private volatile AppState state = AppState.STATE_NOT_PAIRED;
    private TestModeDialog testModeDialog;

    public static GuideStateController getInstance() {
        return INSTANCE;
    }

    public static Scheduler getScheduler() {
        return sdk.pendo.io.j6.a.b();
    }

    public AppState getState() {
        return state;
    }

    /** Moves to the state and tells the observers: guides are dismissed during a designer session. */
    public synchronized void setState(AppState state) {
        this.state = state;
        sessionActive.a(state == AppState.STATE_CAPTURE_MODE || state == AppState.STATE_DEBUG_MODE);
        paired.a(state == AppState.STATE_PAIRED);
        captureMode.a(state == AppState.STATE_CAPTURE_MODE);
        dismissed.a(state == AppState.STATE_CAPTURE_MODE || state == AppState.STATE_DEBUG_MODE);
    }

    /** Moves on a designer event; the arguments the handlers pass are their events' own. */
    public synchronized void transitionOn(CaptureEvent event, Object... args) {
        switch (event) {
            case EVENT_SOCKET_CONNECTED:
            case EVENT_PAIR_MODE_UPDATE:
            case EVENT_CAPTURE_MODE_EXIT:
            case EVENT_DEBUG_MODE_EXIT:
                setState(AppState.STATE_PAIRED);
                break;
            case EVENT_CAPTURE_MODE_ENTER:
                setState(AppState.STATE_CAPTURE_MODE);
                break;
            case EVENT_DEBUG_MODE_ENTER:
                setState(AppState.STATE_DEBUG_MODE);
                break;
            case EVENT_TEST_MODE_ENTER:
                testModeDialog = TestModeDialog.newInstance();
                testModeDialog.show(ActivityLifecycleTracker2.getInstance().getTopActivity().getFragmentManager(), null);
                break;
            case EVENT_TEST_MODE_EXIT:
                if (testModeDialog != null) {
                    testModeDialog.dismissAllowingStateLoss();
                    testModeDialog = null;
                }
                break;
            case EVENT_PREVIEW_ON_DEVICE:
                previewEnabled.a(true);
                break;
            case EVENT_SOCKET_DISCONNECTED:
            case EVENT_RESET_STATE:
                resetSession();
                break;
            default:
                break;
        }
    }

    public void sendCaptureEvent(CaptureEvent event) {
        transitionOn(event);
    }

    public synchronized void resetSession() {
        previewEnabled.a(false);
        setState(AppState.STATE_NOT_PAIRED);
    }

    public boolean isPaired() {
        return state == AppState.STATE_PAIRED;
    }

    /** A designer session (capture or debug mode) is on. */
    public boolean isSessionActive() {
        return state == AppState.STATE_CAPTURE_MODE || state == AppState.STATE_DEBUG_MODE;
    }

    public boolean isCapturing() {
        return state == AppState.STATE_CAPTURE_MODE;
    }

    public boolean isDebugMode() {
        return state == AppState.STATE_DEBUG_MODE;
    }

    /** The previewed guide's model: during a preview on device, the guide being shown; else null. */
    public GuideModel createGuideModel() {
        String guideId = GuidesManager.INSTANCE.getCurrentGuideId();
        return isPreviewing() && guideId != null ? GuidesManager.INSTANCE.getGuide(guideId) : null;
    }

    public boolean isPreviewing() {
        return Boolean.TRUE.equals(previewEnabled.p());
    }

    /** No analytics are tracked during a designer session. */
    public boolean isTrackingDisabled() {
        return isSessionActive();
    }

    public static void setPendingSession(Boolean pending) {
        pendingSession.a(pending);
    }

    public static sdk.pendo.io.l5.l<Boolean> observeSessionActive() {
        return sessionActive;
    }

    public static sdk.pendo.io.l5.l<Boolean> observePairedState() {
        return paired;
    }

    public static sdk.pendo.io.l5.l<Boolean> observeCaptureMode() {
        return captureMode;
    }

    public static sdk.pendo.io.l5.l<Boolean> observeDismissed() {
        return dismissed;
    }

    public static sdk.pendo.io.l5.l<Boolean> observePendingSession() {
        return pendingSession;
    }

    public static sdk.pendo.io.l5.l<Boolean> observePreviewEnabled() {
        return previewEnabled;
    }
}
