package sdk.pendo.io.events;

/** The app's state, foreground or background, as the host's lifecycle reports it; observers get the latest state. */
public final class Hub {
    public enum AppState { IN_FOREGROUND, IN_BACKGROUND }

    private static final Hub INSTANCE = new Hub();

    private final sdk.pendo.io.k6.a<AppState> state = sdk.pendo.io.k6.a.o();

    public static Hub getInstance() {
        return INSTANCE;
    }

    public sdk.pendo.io.l5.l<AppState> getStateObservable() {
        return state;
    }

    public void setAppState(AppState appState) {
        state.a(appState);
    }

    public AppState getAppState() {
        return state.p();
    }
}
