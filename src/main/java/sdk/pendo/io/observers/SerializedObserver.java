/*
 * Wraps a downstream RxJava Observer so that onNext, onError and onComplete reach it one at a
 * time, even when several threads call them. A thread that finds emitting false claims it under
 * the object lock, delivers outside the lock, then drains the queue. Threads that arrive while
 * emitting is set store NotificationLite entries in queue instead. The done flag stops further
 * events. An error goes to the end of the queue when delayError is set; otherwise it takes the
 * first slot. Public methods reach the private dispatch through opcodes whose remainder against a
 * SeedState-derived value picks the case.
 */
package sdk.pendo.io.observers;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.KeyTable;
import app.flow.SeedSourceFive;
import app.flow.SeedState;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.rxjava3.internal.util.NotificationLite;

/**
 * Serializes access to the onNext, onError and onComplete methods of another Observer.
 * @param <T> the value type
 */
public final class SerializedObserver<T> implements Observer<T>, io.reactivex.rxjava3.disposables.Disposable {
    private Object dispatch(int opcode, Object... args) {
        Boolean result = null;
        switch ((opcode % (0x3a11b7a ^ SeedState.getSeed()))) {
            case 437:
                {
                    io.reactivex.rxjava3.disposables.Disposable d = (io.reactivex.rxjava3.disposables.Disposable) args[0];
                    // DisposableHelper.validate rejects a second subscription, so upstream is set
                    // only once. Downstream receives this wrapper, so its dispose calls pass
                    // through here.
                    if (DisposableHelper.validate(upstream, d)) {
                        upstream = d;
                        downstream.onSubscribe(this);
                    }
                    return result;
                }
            case 379:
                {
                    T t = (T) args[0];
                    // A cheap check of the volatile flag without locking; it is checked again
                    // under the lock below.
                    if (done) {
                        return result;
                    }

                    if (t == null) {
                        // The upstream is disposed first so no more values arrive once a null has
                        // been seen.
                        upstream.dispose();
                        short key = (short) (SeedSourceFive.getSeed() ^ 0x3c90);
                        int seed = SeedSourceFive.getSeed();
                        short step = (short) (~32384 & seed | ~seed & 0x7e80);
                        int[] codes = new int["".length()];
                        CharReader reader = new CharReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec charClass = CharCodec.of(codePoint);
                            int value = charClass.toValue(codePoint);
                            short[] keys = KeyTable.values;
                            short tableKey = keys[index % keys.length];
                            int offset = key + key + index * step;
                            // Each character mixes a KeyTable entry, chosen by index modulo the
                            // table length, with an offset of 2*key + index*step; at index 0 the
                            // offset is 2*key.
                            codes[index] = charClass.fromValue((tableKey ^ offset) + value);
                            index++;
                        }
                        String message = new String(codes, 0, index);
                        // Going through onError gives the null error the same serialization and
                        // done handling as any other error.
                        onError(new NullPointerException(message));
                        return result;
                    }

                    synchronized (this) {
                        if (done) {
                            return result;
                        }
                        // Another thread is delivering, so the value is queued and that thread
                        // delivers it when it drains.
                        if (emitting) {
                            AppendOnlyLinkedArrayList<Object> q = queue;
                            if (q == null) {
                                // The queue is created lazily; the argument 4 is the capacity of
                                // each linked array segment.
                                q = new AppendOnlyLinkedArrayList<Object>(4);
                                queue = q;
                            }
                            q.add(NotificationLite.next(t));
                            return result;
                        }

                        // This thread now owns emission until drainQueue clears the flag.
                        emitting = true;
                    }

                    // Delivery happens outside the lock so downstream code never runs while this
                    // object's monitor is held; the drain then picks up anything queued in the
                    // meantime.
                    downstream.onNext(t);
                    drainQueue();
                    return result;
                }
            case 2526:
                {
                    Throwable t = (Throwable) args[0];
                    if (done) {
                        // A terminal event has already been sent, so the error goes to the global
                        // RxJavaPlugins handler instead of downstream.
                        RxJavaPlugins.onError(t);
                        return result;
                    }

                    boolean reportError;

                    synchronized (this) {
                        if (done) {
                            // Another thread finished between the unlocked check and the lock.
                            reportError = true;
                        } else {
                            if (emitting) {
                                // The done flag is set at once so that later onNext and onComplete
                                // calls are dropped, even before the emitting thread reaches the
                                // error.
                                done = true;
                                AppendOnlyLinkedArrayList<Object> q = queue;
                                if (q == null) {
                                    q = new AppendOnlyLinkedArrayList<Object>(4);
                                    queue = q;
                                }

                                Object err = NotificationLite.error(t);
                                if (delayError) {
                                    q.add(err);
                                } else {
                                    // The error overwrites the queue's first slot. The draining
                                    // thread meets it before any queued values, and because accept
                                    // stops at a terminal notification, the rest are never
                                    // delivered.
                                    q.setFirst(err);
                                }
                                return result;
                            }

                            done = true;
                            // Claiming emission as well as setting done keeps any later drain from
                            // delivering after the terminal event.
                            emitting = true;
                            reportError = false;
                        }
                    }

                    // Delivery happens outside the lock, using the decision made inside it.
                    if (reportError) {
                        RxJavaPlugins.onError(t);
                    } else {
                        downstream.onError(t);
                    }
                    return result;
                }
            case 1018:
                upstream.dispose();
                return result;
            case 353:
                {
                    if (done) {
                        return result;
                    }
                    synchronized (this) {
                        if (done) {
                            return result;
                        }
                        if (emitting) {
                            AppendOnlyLinkedArrayList<Object> q = queue;
                            if (q == null) {
                                q = new AppendOnlyLinkedArrayList<Object>(4);
                                queue = q;
                            }
                            // Completion is always added at the end, so values already queued are
                            // delivered before it.
                            q.add(NotificationLite.complete());
                            return result;
                        }
                        done = true;
                        emitting = true;
                    }

                    // Here done and emitting are both already set, so nothing else can reach
                    // downstream after this call.
                    downstream.onComplete();
                    return result;
                }
                case 687:
                    // The answer comes from the disposable stored by onSubscribe.
                    return this.upstream.isDisposed();
                case 1:
                    {
                        AppendOnlyLinkedArrayList<Object> q;

                        // Each pass takes the whole queue under the lock and leaves null in its
                        // place, then delivers the batch outside the lock.
                        for (;;) {
                            synchronized (this) {
                                q = this.queue;
                                if (q == null) {
                                    // Clearing emitting under the same lock that enqueuers use
                                    // ensures that no event is left queued with nobody draining
                                    // it.
                                    emitting = false;
                                    return result;
                                }
                                this.queue = null;
                            }
                            // accept returns true on a terminal notification; emitting then stays
                            // set, so nothing more is emitted.
                            if (q.accept(downstream)) {
                                return result;
                            }
                        }
                    }
            default:
                return null;
        }
    }

    /**
     * The actual observer to forward events to.
     */
    public final Observer<? super T> downstream;

    /**
     * If true, an error is queued behind pending events instead of ahead of them.
     */
    public final boolean delayError;

    /**
     * The emitter is working in drain mode.
     */
    public boolean emitting;

    /**
     * Set once in onSubscribe and disposed by both dispose and the null-value path.
     */
    public io.reactivex.rxjava3.disposables.Disposable upstream;

    /**
     * If not null, it holds the missed events.
     */
    public AppendOnlyLinkedArrayList<Object> queue;

    /**
     * Indicates no further events should be accepted.
     */
    public volatile boolean done;

    /**
     * Constructs a SerializedObserver by wrapping the given actual downstream StreamObserver.
     * @param downstream the actual StreamObserver, not null (not verified)
     */
    public SerializedObserver(Observer<? super T> downstream) {
        // Errors cut ahead of queued values by default.
        this(downstream, false);
    }

    /**
     * Constructs a SerializedObserver by wrapping the given actual downstream StreamObserver.
     *
     * @param downstream the actual StreamObserver, not null (not verified)
     * @param delayError if true, errors are emitted after regular values have been emitted
     */
    public SerializedObserver(Observer<? super T> downstream, boolean delayError) {
        this.downstream = downstream;
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
        this.dispatch(278617, d);
    }
    @Override
    public void onNext(T t) {
        this.dispatch(274585, t);
    }

    /**
     * Emits any queued notifications.
     */
    public void drainQueue() {
        this.dispatch(202675);
    }

    @Override
    public void onError(Throwable t) {
        this.dispatch(284680, t);
    }

    @Override
    public void onComplete() {
        this.dispatch(87781);
    }

    @Override
    public void dispose() {
        this.dispatch(287146);
    }

    @Override
    public boolean isDisposed() {
        return (Boolean) this.dispatch(44401);
    }

    /**
     * A public way to reach the private dispatch with an arbitrary opcode.
     */
    public Object invoke(int opcode, Object... parameters) {
        return this.dispatch(opcode, parameters);
    }
}
