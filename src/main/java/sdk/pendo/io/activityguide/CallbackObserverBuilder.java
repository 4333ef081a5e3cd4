/*
 * Collects the five CallbackObserver arguments through chained setters that each return this
 * builder, so they may be called in any order; build passes the values to the constructor
 * unchecked.
 */
package sdk.pendo.io.activityguide;

import io.reactivex.rxjava3.disposables.Disposable;
import sdk.pendo.io.functional.Action;
import sdk.pendo.io.functional.Sink;

public final class CallbackObserverBuilder<T> {

    public Sink<? super T> onSuccess = null;
    public String tag = null;
    public Action onComplete = null;
    public Sink<Throwable> onError = null;
    /**
     * Left null when withOnSubscribe is never called, like the other fields.
     */
    public Sink<? super Disposable> onSubscribe;

    public CallbackObserverBuilder<T> withOnSuccess(final Sink<? super T> onSuccess) {
        this.onSuccess = onSuccess;
        return this;
    }

    public CallbackObserverBuilder<T> withOnError(final Sink<Throwable> onError) {
        this.onError = onError;
        return this;
    }

    public CallbackObserverBuilder<T> withOnComplete(final Action onComplete) {
        this.onComplete = onComplete;
        return this;
    }

    public CallbackObserverBuilder<T> withOnSubscribe(final Sink<? super Disposable> onSubscribe) {
        this.onSubscribe = onSubscribe;
        return this;
    }

    public CallbackObserverBuilder<T> withTag(final String tag) {
        this.tag= tag;
        return this;
    }

    /**
     * Creates a new observer from the current fields on each call, so the builder can be reused.
     */
    public CallbackObserver<T> build() {
        return new CallbackObserver<>(onSuccess, onError, onComplete, onSubscribe, tag);
    }
}
