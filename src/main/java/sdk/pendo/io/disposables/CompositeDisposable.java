/*
 * Keeps a group of disposables that can be added, removed or disposed together, and disposes all
 * of them when the container itself is disposed. Every public method passes a fixed id to handle,
 * which reduces it modulo a value from SeedState.seed() to pick a case, so the ids and that seed
 * must stay in step. The volatile disposed flag is read without the lock as a fast path. The list
 * changes only under this object's monitor and is null after disposal.
 */
package sdk.pendo.io.disposables;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.StateTableRandom;
import app.flow.CharCodec;
import app.flow.CharReader;

import java.util.Objects;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

/**
 * A disposable container that can hold onto multiple other disposables.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {
	/** The disposables held by this container, in no particular order. */
	public List<Disposable> disposables;

	/**
	 * Indicates that this container has been disposed already.
	 * Guarded by `this`
	 */
	public volatile boolean disposed;

	/* public: add/remove/dispose */

	@Override
	public boolean add(final Disposable d) {
		return (boolean)this.handle(112042,d);
	}

	@Override
	public boolean remove(final Disposable d) {
		return (boolean)this.handle(20352,d);
	}

	@Override
	public boolean removeAndDispose(final Disposable d) {
		return (boolean)this.handle(286819,d);
	}

	@Override
	public void dispose() {
		this.handle(271250);
	}

	@Override
	public boolean isDisposed() {
		return (boolean)this.handle(127855);
	}

	/**
	 * Disposes a list of disposables, collects any error and rethrows it.
	 * @param set the list, may be null
	 */
	public void disposeAll(final List<Disposable> set) {
		this.handle(242415,set);
	}

	@Override
	public Object dispatch(int arg, Object... args) {
		return this.handle(arg, args);
	}

	// Routes a call id to its implementation.
	private Object handle(int arg, Object... args) {
		Boolean r = null;
		// Ids that match no case return null.
		switch (arg % (0x3a11b7a ^ SeedState.seed())) {
		case 1: {
			final List<Disposable> set = (List<Disposable>)args[0];
			 // A null list is ignored. Otherwise every element is disposed before any error is
			 // rethrown, except fatal errors, which Exceptions.throwIfFatal rethrows at once.
			 if (set == null) {
			 } else {
				 List<Throwable> errors = null;
			 
				 for (Disposable o : set) {
					 try {
						 o.dispose();
					 } catch (Throwable ex) {
						 Exceptions.throwIfFatal(ex);
						 if (errors == null) {
							 errors = new ArrayList<Throwable>();
						 }
						 errors.add(ex);
					 }
				 }
			
				 if (errors != null) {
					 // A single error is rethrown as is if unchecked and wrapped otherwise; two or
					 // more are thrown together in a CompositeException.
					 if (errors.size() == 1) {
						 throw ExceptionHelper.wrapOrThrow(errors.get(0));
					 }
					 throw new CompositeException(errors);
				 }
			 }
			 break;
		}
		case 1018: {
			// The unlocked read skips the lock once disposed; the check is repeated inside so that
			// only one caller detaches the list.
			if (!disposed) {
				 List<Disposable> set;
			 synchronized (this) {
				 if (disposed) {
					 break;
				 }
				 disposed = true;
				 set = disposables;
				 disposables = null;
			 }
		 
			 // Disposal runs after the monitor is released, so dispose callbacks do not run while
			 // this object's lock is held.
			 disposeAll(set);
			}
			break;
		}
		case 691: {
			boolean z = false;
			Disposable d = (Disposable)args[0];
			
			// Only an element that was present is disposed; for one not held, the result is false
			// and it is left untouched.
			if (this.remove(d)) {
				z = true;
				d.dispose();
			}

			r = z;
			break;
		}
		case 482: {
			Disposable d = (Disposable)args[0];
			int seed = ConstantProvider485.seed();
			short key = (short) ((seed | 0x70c5) & (~seed | ~28869));
			int[] codes = new int["".length()];
			CharReader reader = new CharReader("");
			int length = 0;
			while (reader.hasNext()) {
				int code = reader.next();
				CharCodec charClass = CharCodec.of(code);
				codes[length] = charClass.fromValue((~length & key | ~key & length) + charClass.toValue(code));
				// This loop builds the null-check message; the carry loop adds one to length using
				// XOR and a shifted AND.
				int carry = 1;
				while (carry != 0) {
					int sum = length ^ carry;
					carry = (length & carry) << 1;
					length = sum;
				}
			}
			Objects.requireNonNull(d, new String(codes, 0, length));
			boolean z = false;
			if (!disposed) {
			 synchronized (this) {
				 // Removal does not dispose d; a disposed container or a list never created yields
				 // false.
				 if (!disposed) {
					 List<Disposable> set = this.disposables;
					 if (set != null && set.remove(d)) {
						 z = true;
					 }
				 }
			 }
			}

			 r = z;
			 break;
		}
		case 687:
			r = disposed;
			break;
		case 770: {
			final Disposable d = (Disposable)args[0];
			int seed = StateTableRandom.seed();
			short key = (short) ((seed | 0x635f) & (~seed | ~25439));
			int seed1 = StateTableRandom.seed();
			short offset = (short) ((seed1 | 0xfdb) & (~seed1 | ~4059));
			int[] codes = new int["".length()];
			CharReader reader = new CharReader("");
			int length = 0;
			while (reader.hasNext()) {
				int code = reader.next();
				CharCodec charClass = CharCodec.of(code);
				int value = charClass.toValue(code);
				int shift = key + length;
				codes[length] = charClass.fromValue((shift & value) + (shift | value) + offset);
				length = (length & 1) + (length | 1);
			}
			Objects.requireNonNull(d, new String(codes, 0, length));
			boolean z;
			adding: {
				if (!disposed) {
				 synchronized (this) {
					 if (!disposed) {
						 List<Disposable> set = disposables;
						 // The list is created lazily on the first add.
						 if (set == null) {
							 set = new LinkedList<Disposable>();
							 disposables = set;
						 }
						 set.add(d);

						 z = true;
						 break adding;
					 }
				 }
				}
				// This is reached only when the container is already disposed: d is disposed at
				// once and false is returned.
				d.dispose();
				 
				 z = false;
			}
			 r = z;
			break;
		}
		default:
			return null;
		}
		return r;
	}

}
