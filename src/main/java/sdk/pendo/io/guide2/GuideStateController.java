package sdk.pendo.io.guide2;

import io.reactivex.rxjava3.core.Scheduler;

/** The app's pairing state with the designer, and the scheduler guide state changes are observed on. */
public final class GuideStateController {
    public enum AppState { STATE_NOT_PAIRED, STATE_PAIRED }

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
