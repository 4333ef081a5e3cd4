package external.sdk.pendo.io.glide.manager;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The monitor made where the app may read the network state: it holds the application context and the
 * listener it reports to.
 */
final class DefaultConnectivityMonitor implements ConnectivityMonitor {

    final Context context;
    final ConnectivityListener listener;

    DefaultConnectivityMonitor(@NonNull Context context, @NonNull ConnectivityListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }
}
