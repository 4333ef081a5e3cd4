package external.sdk.pendo.io.glide.manager;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Makes the {@link ConnectivityMonitor} for a context.
 */
public interface ConnectivityMonitorFactory {

    @NonNull
    ConnectivityMonitor build(@NonNull Context context, @NonNull ConnectivityMonitor.ConnectivityListener listener);

    Object invoke(int selector, Object... args);
}
