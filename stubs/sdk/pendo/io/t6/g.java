// Stands in for RxLifecycle's com.trello.rxlifecycle4.android.RxLifecycleAndroid under the short name the SDK calls
// (sdk.pendo.io.t6.g, see ../shared/sdk-shortnames.md): a(View) is bindView over the served class.
package sdk.pendo.io.t6;

import android.view.View;

import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.android.RxLifecycleAndroid;

public final class g {

    private g() {
    }

    /** bindView: completes the bound stream when the view is detached */
    public static <T> LifecycleTransformer<T> a(View view) {
        return RxLifecycleAndroid.bindView(view);
    }
}
