// Stands in for RxJava 3's io.reactivex.rxjava3.schedulers.Schedulers under the short name the SDK calls
// (sdk.pendo.io.j6.a, see ../shared/sdk-shortnames.md): b() is io (settled by the network calls' subscribeOn);
// a(), c(), d() follow the sorted order of the real names (computation, newThread, single), which the
// call sites don't settle.
package sdk.pendo.io.j6;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class a {

    private a() {
    }

    /** computation (by order) */
    public static Scheduler a() {
        return Schedulers.computation();
    }

    /** io */
    public static Scheduler b() {
        return Schedulers.io();
    }

    /** newThread (by order) */
    public static Scheduler c() {
        return Schedulers.newThread();
    }

    /** single (by order) */
    public static Scheduler d() {
        return Schedulers.single();
    }
}
