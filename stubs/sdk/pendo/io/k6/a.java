// Stands in for RxJava 3's io.reactivex.rxjava3.subjects.BehaviorSubject under the short name the SDK calls
// (sdk.pendo.io.k6.a, see ../shared/sdk-shortnames.md): create, createDefault, onNext and getValue handed on;
// an Observer too, so that subscribeWith feeds it.
package sdk.pendo.io.k6;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public final class a<T> extends sdk.pendo.io.l5.l<T> implements Observer<T> {

    private final BehaviorSubject<T> subject;

    private a(BehaviorSubject<T> subject) {
        super(subject);
        this.subject = subject;
    }

    /** create */
    public static <T> a<T> o() {
        return new a<>(BehaviorSubject.create());
    }

    /** createDefault */
    public static <T> a<T> c(T value) {
        return new a<>(BehaviorSubject.createDefault(value));
    }

    /** onNext */
    public void a(T value) {
        subject.onNext(value);
    }

    /** getValue */
    public T p() {
        return subject.getValue();
    }

    @Override
    public void onSubscribe(Disposable d) {
        subject.onSubscribe(d);
    }

    @Override
    public void onNext(T value) {
        subject.onNext(value);
    }

    @Override
    public void onError(Throwable error) {
        subject.onError(error);
    }

    @Override
    public void onComplete() {
        subject.onComplete();
    }
}
