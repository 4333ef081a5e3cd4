package sdk.pendo.io.disposables;

import java.util.concurrent.atomic.AtomicReference;

import app.flow.SeedState;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Atomically holds onto a single disposable.
 */
public final class AtomicDisposable extends AtomicReference<Disposable> implements Disposable {

    /**
     * Creates an empty {@code AtomicDisposable}.
     */
    public AtomicDisposable() {
        // nothing to do
    }

    /**
     * Creates an {@code AtomicDisposable} with the given initial
     * {@link Disposable}.
     *
     * @param initialDisposable the initial disposable
     */
    public AtomicDisposable(Disposable initialDisposable) {
        this.lazySet(initialDisposable);
    }

    @Override
    public void dispose() {
        this.handle(104342);
    }

    @Override
    public boolean isDisposed() {
        return (boolean)this.handle(262971);
    }

    /**
     * Atomically replaces the current {@link Disposable} with
     * the given new {@link Disposable}.
     *
     * @param newResource the new disposable
     * @return the result reported by {@link Disposables#replace}
     */
    public boolean replace(Disposable newResource) {
        return (boolean)this.handle(329844,newResource);
    }

    /**
     * Atomically sets the current {@link Disposable} to the given
     * {@link Disposable}.
     *
     * @param newResource the new disposable
     * @return the result reported by {@link Disposables#set}
     */
    public boolean update(Disposable newResource) {
        return (boolean)this.handle(349713,newResource);
    }

    public Object dispatch(int arg, Object... args) {
        return this.handle(arg, args);
    }

	// Routes a call id to its implementation.
	private Object handle(int arg, Object... args) {
		Boolean r = null;
		switch (arg % (0x3a11b7a ^ SeedState.seed())) {
		case 1018:
			DisposableHelper.dispose(this);
			break;
		case 687: {
			Disposable d = this.get();
			r = DisposableHelper.isDisposed(d);
			break;
		}
		case 2: {
			Disposable d = (Disposable)args[0];
			r = DisposableHelper.replace(this, d);
			break;
		}
		case 1: {
			Disposable d = (Disposable)args[0];
			r = DisposableHelper.set(this,d);
			   break;
		}
		default:
			return null;
		}
		return r;
	}
}
