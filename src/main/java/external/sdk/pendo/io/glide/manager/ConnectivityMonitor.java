package external.sdk.pendo.io.glide.manager;

/**
 * Watches the device's network connection for a listener.
 */
public interface ConnectivityMonitor {

    /** Told when the connection changes. */
    interface ConnectivityListener {
    }
}
