package sdk.pendo.io.events;

/** The app's state, foreground or background, as the host's lifecycle reports it; observers get the latest state. */
public final class Hub {
    public enum AppState { IN_FOREGROUND, IN_BACKGROUND }

    private static final Hub INSTANCE = new Hub();

    private final sdk.pendo.io.k6.a<AppState> state = sdk.pendo.io.k6.a.o();
    private int started;

    public static Hub getInstance() {
        return INSTANCE;
    }

    public sdk.pendo.io.l5.l<AppState> getStateObservable() {
        return state;
    }

    public sdk.pendo.io.l5.l<AppState> observeAppState() {
        return state;
    }

    /** An activity started: the first one puts the app in the foreground. */
    public synchronized void activate() {
        if (started++ == 0) setAppState(AppState.IN_FOREGROUND);
    }

    /** An activity stopped: when none stays started the app is in the background. */
    public synchronized void recordScreen(String activityName) {
        if (started > 0 && --started == 0) setAppState(AppState.IN_BACKGROUND);
    }

    /** The session ends: started activities are counted afresh. */
    public synchronized void reset() {
        started = 0;
    }

    public void setAppState(AppState appState) {
        state.a(appState);
    }

    public AppState getAppState() {
        return state.p();
    }
}
