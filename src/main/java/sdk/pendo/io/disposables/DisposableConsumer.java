package sdk.pendo.io.disposables;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Interface for attaching a Disposable.
 */
public interface DisposableConsumer {

    /**
     * Attach a disposable.
     *
     * @param disposable disposable to attach
     */
    void attach(Disposable disposable);

    Object dispatch(int id, Object... args);

}
