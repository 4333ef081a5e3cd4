// Stands in for RxJava 3's io.reactivex.rxjava3.plugins.RxJavaPlugins under the short name the SDK calls
// (sdk.pendo.io.u0.d, see ../shared/sdk-shortnames.md): c(Consumer) for setErrorHandler.
package sdk.pendo.io.u0;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class d {
    private d() {
    }

    /** setErrorHandler */
    public static void c(Consumer<? super Throwable> handler) {
        RxJavaPlugins.setErrorHandler(handler);
    }
}
