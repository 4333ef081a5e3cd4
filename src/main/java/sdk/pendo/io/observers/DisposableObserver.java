package sdk.pendo.io.observers;

import java.util.concurrent.atomic.AtomicReference;

import app.flow.SeedState;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.util.EndConsumerHelper;

/**
 * An abstract {@link StreamObserver} that allows asynchronous cancellation of its subscription.
 *
 * <p>All pre-implemented final methods are thread-safe.
 *
 * @param <T> the received value type
 */
public abstract class DisposableObserver<T> implements Observer<T>, io.reactivex.rxjava3.disposables.Disposable {
    private Object dispatch(int opcode, Object... args) {
        Boolean result = null;
        switch ((opcode % (0x3a11b7a ^ SeedState.getSeed()))) {
            case 1:
                // onStart does nothing by default
                return result;
            case 687:
                result = upstream.get() == DisposableHelper.DISPOSED;
                return result;
            case 1018:
                DisposableHelper.dispose(upstream);
                return result;
            case 437:
                io.reactivex.rxjava3.disposables.Disposable disposable = (io.reactivex.rxjava3.disposables.Disposable) args[0];
                if (EndConsumerHelper.setOnce(upstream, disposable, getClass())) {
                    onStart();
                }
                return result;
            default:
                return null;
        }
    }

    /**
     * The upstream's Disposable.
     */
    public final AtomicReference<io.reactivex.rxjava3.disposables.Disposable> upstream = new AtomicReference<io.reactivex.rxjava3.disposables.Disposable>();

    @Override
    public final void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
        this.dispatch(191189, d);
    }

    /**
     * Returns true if this Disposable has been disposed/cancelled.
     * @return true if this Disposable has been disposed/cancelled
     */
    @Override
    public final boolean isDisposed() {
    return (Boolean) this.dispatch(687);
    }

    /**
     * Called once the single upstream {@link io.reactivex.rxjava3.disposables.Disposable} is set via {@link #onSubscribe(io.reactivex.rxjava3.disposables.Disposable)}.
     */
    public void onStart() {
        this.dispatch(369583);
    }

    /**
     * Cancels the upstream's disposable.
     */
    @Override
    public final void dispose() {
        this.dispatch(366626);
    }

    public Object invoke(int opcode, Object... parameters) {
        return this.dispatch(opcode, parameters);
    }
}
