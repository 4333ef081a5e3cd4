/*
 * Wraps optional callbacks as an Observable observer on top of DisposableObserver, shielding the
 * stream the same way as CallbackObserver: each callback runs in a try block and its exceptions
 * are logged under the tag. The create methods assemble it through SafeObserverBuilder, and the
 * two-argument form supplies an ExceptionLogger as the error handler. Errors go to EventTracker
 * only when shouldReport accepts them and the handler is not an ExceptionLogger.
 */
package sdk.pendo.io.activityguide;

import androidx.annotation.NonNull;

import java.security.cert.CertPathValidatorException;
import java.util.NoSuchElementException;

import app.flow.ConstantProvider485;
import app.flow.NameDecoder;

import sdk.pendo.io.errorlog.ExceptionLogger;
import sdk.pendo.io.functional.Action;
import sdk.pendo.io.functional.Sink;
import sdk.pendo.io.guide.EventTracker;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.observers.DisposableObserver;

public final class SafeObserver<T> extends DisposableObserver<T> implements sdk.pendo.io.p5.b {

    public Sink<? super T> onSuccess;
    public Sink<Throwable> onError;
    public Action onComplete;
    public String tag;

    public SafeObserver(Sink<? super T> onSuccess,
                        Sink<Throwable> onError,
                        Action onComplete,
                        String tag) {
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.onComplete = onComplete;
        this.tag = tag;
    }

    @NonNull
    public static <T> SafeObserver<T> create(@NonNull final Sink<T> onSuccess,
                                             @NonNull final String tag) {

        // A runtime check is needed because @NonNull alone does not stop a null argument.
        if (onSuccess == null) {
            int seed;
            throw new IllegalArgumentException(NameDecoder.decode("",
                    (short) (~19555 & (seed = ConstantProvider485.value()) | ~seed & 0x4c63)));
        }

        // There is no subscribe callback here, so only the complete callback is left null.
        return create(onSuccess, new ExceptionLogger(tag), null, tag);
    }

    public static <T> SafeObserver<T> create(@NonNull final Sink<T> onSuccess,
                                             final Sink<Throwable> onError,
                                             final Action onComplete,
                                             @NonNull final String tag) {
        return new SafeObserverBuilder<T>()
                .withOnSuccess(onSuccess)
                .withOnError(onError)
                .withOnComplete(onComplete)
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
    public void onNext(@NonNull final T t) {
        // A null onSuccess throws a NullPointerException that is caught and logged, so no
        // exception leaves onNext.
        try {
            onSuccess.accept(t);
        } catch (Exception e) {
            PendoLogger.e(e, e.getMessage(), tag);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // With the default ExceptionLogger handler this tracking step is skipped and only the
        // handler runs.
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

    // Missing elements and certificate path failures are not reported.
    public static boolean shouldReport(Throwable throwable) {
        // Public and static so other code can apply the same filter; because it uses instanceof,
        // subclasses of the two excluded types are filtered too.
        return !(throwable instanceof NoSuchElementException || throwable instanceof CertPathValidatorException);
    }
}
