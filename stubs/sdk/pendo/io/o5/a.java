// Stands in for RxAndroid's io.reactivex.rxjava3.android.schedulers.AndroidSchedulers under the short name the
// SDK calls (sdk.pendo.io.o5.a, see ../shared/sdk-shortnames.md): a() is mainThread().
package sdk.pendo.io.o5;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

public final class a {

    private a() {
    }

    /** mainThread */
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
