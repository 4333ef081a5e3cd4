// Stands in for RxJava 3's io.reactivex.rxjava3.subjects.PublishSubject under the short name the SDK calls
// (sdk.pendo.io.k6.b, see ../shared/sdk-shortnames.md): create and onNext handed on to the served subject;
// an Observer too, so that subscribeWith feeds it.
package sdk.pendo.io.k6;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

public final class b<T> extends sdk.pendo.io.l5.l<T> implements Observer<T> {

    private final PublishSubject<T> subject;

    private b(PublishSubject<T> subject) {
        super(subject);
        this.subject = subject;
    }

    /** create */
    public static <T> b<T> o() {
        return new b<>(PublishSubject.create());
    }

    /** onNext */
    public void a(T value) {
        subject.onNext(value);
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
