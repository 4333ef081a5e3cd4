package sdk.pendo.io.listeners.views;

/**
 * Whether the host's navigation drawer is open: the Xamarin flyout listener sets it, ViewUtils reads it.
 * Written from those callers.
 */
public final class PendoDrawerListener {

    private static volatile boolean isDrawerOpened;

    private PendoDrawerListener() {
    }

    public static void setIsDrawerOpened(boolean opened) {
        isDrawerOpened = opened;
    }

    public static boolean getIsDrawerOpened() {
        return isDrawerOpened;
    }
}
