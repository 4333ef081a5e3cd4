/*
 * Adapts optional callbacks to RxJava's MaybeObserver and Observer, so one object can subscribe to
 * either a Maybe or an Observable. The create methods assemble it through CallbackObserverBuilder,
 * which hands each callback to the constructor as given. Every signal runs its callback inside a
 * try block, so a failing callback is logged under the tag rather than thrown into the stream.
 * onSubscribe stores the Disposable that dispose and isDisposed rely on.
 */
package sdk.pendo.io.activityguide;

import androidx.annotation.NonNull;

import java.security.cert.CertPathValidatorException;
import java.util.NoSuchElementException;

import app.flow.SeedSourceFive;
import app.flow.TokenEnumerator;

import io.reactivex.rxjava3.disposables.Disposable;
import sdk.pendo.io.errorlog.ExceptionLogger;
import sdk.pendo.io.functional.Action;
import sdk.pendo.io.functional.Sink;
import sdk.pendo.io.guide.EventTracker;
import sdk.pendo.io.logging.PendoLogger;
import io.reactivex.rxjava3.core.MaybeObserver;

public final class CallbackObserver<T> implements MaybeObserver<T>, io.reactivex.rxjava3.core.Observer<T>, sdk.pendo.io.p5.b {

    public Sink<? super T> onSuccess;
    public Sink<Throwable> onError;
    public Action onComplete;
    public Sink<? super Disposable> onSubscribe;
    public String tag;

    /**
     * Set only by onSubscribe and null until then, so an earlier dispose does nothing and
     * isDisposed returns false.
     */
    public Disposable disposable;

    public CallbackObserver(final Sink<? super T> onSuccess,
                            final Sink<Throwable> onError,
                            final Action onComplete,
                            final Sink<? super Disposable> onSubscribe,
                            final String tag) {
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
        this.tag = tag;
    }

    @NonNull
    public static <T> CallbackObserver<T> create(@NonNull final Sink<T> onSuccess,
                                                 @NonNull final String tag) {

        // @NonNull is not enforced at runtime, so a null callback is rejected here; the tag gets
        // no such check.
        if (onSuccess == null) {
            throw new IllegalArgumentException(TokenEnumerator.decode("",
                    (short) (SeedSourceFive.value() ^ 0x7b6c)));
        }

        // Defaults to an ExceptionLogger for the tag as the error handler, which also makes
        // onError skip its EventTracker call.
        return create(onSuccess, new ExceptionLogger(tag), null, null, tag);
    }

    public static <T> CallbackObserver<T> create(@NonNull final Sink<T> onSuccess,
                                                 final Sink<Throwable> onError,
                                                 final Action onComplete,
                                                 final Sink<? super Disposable> onSubscribe,
                                                 @NonNull final String tag) {
        // No argument is validated here; a null simply becomes a missing callback.
        return new CallbackObserverBuilder<T>()
                .withOnSuccess(onSuccess)
                .withOnError(onError)
                .withOnComplete(onComplete)
                .withOnSubscribe(onSubscribe)
                .withTag(tag)
                .build();
    }

    @Override
    public void onComplete() {
        if (onComplete != null) {
            try {
                onComplete.run();
            } catch (Exception e) {
                PendoLogger.e(e, e.getMessage(), tag);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Stored before the callback runs, so the callback can already dispose through this
        // observer.
        this.disposable = disposable;

        if (onSubscribe != null) {
            try {
                onSubscribe.accept(disposable);
            } catch (Exception e) {
                PendoLogger.e(e, e.getMessage(), tag);
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // An error is tracked only if shouldReport accepts it and the handler is not an
        // ExceptionLogger; a NoSuchElementException, for example, is never tracked but still
        // reaches the handler below.
        if (shouldReport(throwable) && !(onError instanceof ExceptionLogger)) {
            EventTracker.logException(throwable, tag);
        }

        if (onError != null) {
            try {
                onError.accept(throwable);
            } catch (Exception e) {
                PendoLogger.e(e, e.getMessage(), tag);
            }
        }
    }

    @Override
    public void onSuccess(final T t) {
        // onSuccess has no null check; a null callback throws a NullPointerException that this
        // catch logs like any other callback failure.
        try {
            onSuccess.accept(t);
        } catch (Exception e) {
            PendoLogger.e(e, e.getMessage(), tag);
        }
    }

    // Missing elements and certificate path failures are not reported.
    private boolean shouldReport(Throwable throwable) {
        return !(throwable instanceof NoSuchElementException || throwable instanceof CertPathValidatorException);
    }

    /** As an Observable's observer: each value goes where a Maybe's success goes. */
    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void dispose() {
        // Before onSubscribe there is no Disposable, so nothing is cancelled.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposable != null && disposable.isDisposed();
    }
}
