package sdk.pendo.io.observers;

import java.util.concurrent.atomic.AtomicReference;

import app.flow.SeedState;

import sdk.pendo.io.core.StreamObserver;
import sdk.pendo.io.util.UpstreamHelper;

/**
 * An abstract {@link StreamObserver} that allows asynchronous cancellation of its subscription.
 *
 * <p>All pre-implemented final methods are thread-safe.
 *
 * @param <T> the received value type
 */
public abstract class DisposableObserver<T> implements StreamObserver<T>, sdk.pendo.io.base.Disposable {
    private Object dispatch(int opcode, Object... args) {
        Boolean result = null;
        switch ((opcode % (0x3a11b7a ^ SeedState.getSeed()))) {
            case 1:
                // onStart does nothing by default
                return result;
            case 687:
                result = upstream.get() == sdk.pendo.io.disposables.Disposables.DISPOSED;
                return result;
            case 1018:
                sdk.pendo.io.disposables.Disposables.dispose(upstream);
                return result;
            case 437:
                sdk.pendo.io.base.Disposable disposable = (sdk.pendo.io.base.Disposable) args[0];
                if (UpstreamHelper.setOnce(upstream, disposable, getClass())) {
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
    public final AtomicReference<sdk.pendo.io.base.Disposable> upstream = new AtomicReference<sdk.pendo.io.base.Disposable>();

    @Override
    public final void onSubscribe(sdk.pendo.io.base.Disposable d) {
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
     * Called once the single upstream {@link sdk.pendo.io.base.Disposable} is set via {@link #onSubscribe(sdk.pendo.io.base.Disposable)}.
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

    @Override
    public Object invoke(int opcode, Object... parameters) {
        return this.dispatch(opcode, parameters);
    }
}
