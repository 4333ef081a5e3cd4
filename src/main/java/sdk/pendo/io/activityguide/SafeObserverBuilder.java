/*
 * Gathers SafeObserver's four arguments through chained setters that return this builder; build
 * passes whatever was set, with null for anything skipped, straight to the constructor.
 */
package sdk.pendo.io.activityguide;

import sdk.pendo.io.functional.Action;
import sdk.pendo.io.functional.Sink;

public final class SafeObserverBuilder<T> {

    public Sink<? super T> onSuccess = null;
    public String tag = null;
    public Action onComplete = null;
    public Sink<Throwable> onError = null;

    public SafeObserverBuilder<T> withOnSuccess(final Sink<? super T> onSuccess) {
        this.onSuccess = onSuccess;
        return this;
    }

    public SafeObserverBuilder<T> withOnError(final Sink<Throwable> onError) {
        this.onError = onError;
        return this;
    }

    public SafeObserverBuilder<T> withOnComplete(final Action onComplete) {
        this.onComplete = onComplete;
        return this;
    }

    public SafeObserverBuilder<T> withTag(final String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Builds a new observer from the current field values on each call.
     */
    public SafeObserver<T> build() {
        return new SafeObserver<>(onSuccess, onError, onComplete, tag);
    }
}
