package external.sdk.pendo.io.glide.manager;

/**
 * The monitor made where the app may not read the network state: it reports nothing.
 */
final class NullConnectivityMonitor implements ConnectivityMonitor {
}
