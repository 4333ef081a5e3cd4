// Stands in for RxJava 3's io.reactivex.rxjava3.core.Observable under the short name the SDK calls
// (sdk.pendo.io.l5.l, see ../shared/sdk-shortnames.md): hands each short member on to the served Observable.
package sdk.pendo.io.l5;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.BiFunction;

import java.util.concurrent.TimeUnit;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;

public class l<T> {

    /** The served Observable that this name hands on to. */
    public final Observable<T> source;

    public l(Observable<T> source) {
        this.source = source;
    }

    /** filter */
    public final l<T> a(Predicate<? super T> predicate) {
        return new l<>(source.filter(predicate));
    }

    /** observeOn (PendoCore.java:793; the call sites don't settle it, see sdk-shortnames.md) */
    public final l<T> c(Scheduler scheduler) {
        return new l<>(source.observeOn(scheduler));
    }

    /** interval (SessionManager.java:227, TimedFlagWaiter.java:16) */
    public static l<Long> d(long period, TimeUnit unit) {
        return new l<>(Observable.interval(period, unit));
    }

    /** scan (TimedFlagWaiter.java:18) */
    public final l<T> a(BiFunction<T, T, T> accumulator) {
        return new l<>(source.scan(accumulator));
    }

    /** subscribe(Observer) */
    public final void a(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /** subscribeWith(Observer): the observer */
    public final <E extends Observer<? super T>> E c(E observer) {
        return source.subscribeWith(observer);
    }

    /** firstElement */
    public final i<T> g() {
        return new i<>(source.firstElement());
    }

    /** subscribe(onNext, onError) */
    public final sdk.pendo.io.p5.b a(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return sdk.pendo.io.p5.b.of(source.subscribe(onNext, onError));
    }
}
