package sdk.pendo.io.pairing;

/** A pending pairing with the designer (its token), processed when the SDK starts. */
public final class PairingManager {
    private static volatile String current;
    private static volatile boolean processed;

    private PairingManager() {
    }

    public static String getCurrent() {
        return current;
    }

    public static void setCurrent(String pairingToken) {
        current = pairingToken;
        processed = false;
    }

    public static boolean isProcessed() {
        return processed;
    }

    /** Processes the pending pairing; with consume, it is no longer pending. */
    public static void process(boolean force, boolean consume) {
        if (current == null && !force) {
            return;
        }
        processed = true;
        if (consume) {
            current = null;
        }
    }
}
