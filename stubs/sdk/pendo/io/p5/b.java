// Stands in for RxJava 3's io.reactivex.rxjava3.disposables.Disposable under the short name the SDK calls
// (sdk.pendo.io.p5.b, see ../shared/sdk-shortnames.md): dispose() as is, b() for isDisposed().
package sdk.pendo.io.p5;

import io.reactivex.rxjava3.disposables.Disposable;

public interface b extends Disposable {

    /** isDisposed */
    default boolean b() {
        return isDisposed();
    }

    /** The served Disposable under this name. */
    static b of(Disposable disposable) {
        return new b() {
            @Override public void dispose() { disposable.dispose(); }
            @Override public boolean isDisposed() { return disposable.isDisposed(); }
        };
    }
}
