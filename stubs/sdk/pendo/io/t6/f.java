// Stands in for RxLifecycle's com.trello.rxlifecycle4.RxLifecycle under the short name the SDK calls
// (sdk.pendo.io.t6.f, see ../shared/sdk-shortnames.md): a(lifecycle, event) is bindUntilEvent over the served class.
package sdk.pendo.io.t6;

import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.RxLifecycle;

import sdk.pendo.io.l5.l;

public final class f {

    private f() {
    }

    /** bindUntilEvent: completes the bound stream when the lifecycle emits the event */
    public static <T, R> LifecycleTransformer<T> a(l<R> lifecycle, R event) {
        return RxLifecycle.bindUntilEvent(lifecycle.source, event);
    }
}
