package sdk.pendo.io.lifecycle;

/** The current screen's name; reset when a session starts over. */
public final class ScreenLifecycleManager {
    private static final ScreenLifecycleManager INSTANCE = new ScreenLifecycleManager();

    private volatile String currentScreen;

    public static ScreenLifecycleManager getInstance() {
        return INSTANCE;
    }

    public String getCurrentScreen() {
        return currentScreen;
    }

    public void setCurrentScreen(String screen) {
        currentScreen = screen;
    }

    public void reset() {
        currentScreen = null;
    }
}
