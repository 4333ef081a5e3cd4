package sdk.pendo.io.guide2;

import io.reactivex.rxjava3.core.Scheduler;

/** The app's pairing state with the designer, and the scheduler guide state changes are observed on. */
public final class GuideStateController {
    public enum AppState { STATE_NOT_PAIRED, STATE_PAIRED }

    /** What the designer connection reports; each moves the guide state on. */
    public enum CaptureEvent {
        EVENT_SOCKET_CONNECTED, EVENT_SOCKET_DISCONNECTED, EVENT_PAIR_MODE_UPDATE, EVENT_RESET_STATE,
        EVENT_CAPTURE_MODE_ENTER, EVENT_CAPTURE_MODE_EXIT, EVENT_CAPTURE_MODE_SCREEN_RECEIVED,
        EVENT_CAPTURE_MODE_SCREEN_CAPTURED, EVENT_DEBUG_MODE_ENTER, EVENT_DEBUG_MODE_EXIT,
        EVENT_TEST_MODE_ENTER, EVENT_TEST_MODE_EXIT, EVENT_PREVIEW_ON_DEVICE
    }

    private static final GuideStateController INSTANCE = new GuideStateController();

    private volatile AppState state = AppState.STATE_NOT_PAIRED;

    public static GuideStateController getInstance() {
        return INSTANCE;
    }

    public static Scheduler getScheduler() {
        return sdk.pendo.io.j6.a.b();
    }

    public AppState getState() {
        return state;
    }

    public void setState(AppState state) {
        this.state = state;
    }

    public boolean isPaired() {
        return state == AppState.STATE_PAIRED;
    }
}
