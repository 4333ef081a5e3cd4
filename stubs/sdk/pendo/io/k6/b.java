// Stands in for RxJava 3's io.reactivex.rxjava3.subjects.PublishSubject under the short name the SDK calls
// (sdk.pendo.io.k6.b, see ../shared/sdk-shortnames.md): create and onNext handed on to the served subject.
package sdk.pendo.io.k6;

import io.reactivex.rxjava3.subjects.PublishSubject;

public final class b<T> extends sdk.pendo.io.l5.l<T> {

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
}
