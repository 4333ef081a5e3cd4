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
import io.reactivex.rxjava3.functions.Function;
import com.trello.rxlifecycle4.LifecycleTransformer;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function4;

public class l<T> extends o<T> {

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

    /** compose, with RxLifecycle's transformers (t6.f, t6.g), which are the ones passed here */
    public final l<T> a(LifecycleTransformer<T> transformer) {
        return new l<>(source.compose(transformer));
    }

    /** map */
    public final <R> l<R> c(Function<? super T, ? extends R> mapper) {
        return new l<>(source.map(mapper));
    }

    @Override
    public final void subscribe(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    private static <T> Observable<T> served(ObservableSource<T> source) {
        return source instanceof l ? ((l<T>) source).source : Observable.wrap(source);
    }

    /** compose, with the SDK's transformer */
    public final <R> l<R> a(p<T, R> transformer) {
        return new l<>(served(transformer.a(this)));
    }

    /** combineLatest of four sources */
    public static <T1, T2, T3, T4, R> l<R> a(o<T1> s1, o<T2> s2, o<T3> s3, o<T4> s4,
            Function4<? super T1, ? super T2, ? super T3, ? super T4, ? extends R> combiner) {
        return new l<>(Observable.combineLatest(s1, s2, s3, s4, combiner));
    }

    /** combineLatest of two sources */
    public static <T1, T2, R> l<R> a(o<T1> s1, o<T2> s2, BiFunction<? super T1, ? super T2, ? extends R> combiner) {
        return new l<>(Observable.combineLatest(s1, s2, combiner));
    }

    /** mergeArray */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static l<Object> a(o[] sources) {
        return new l<>(Observable.mergeArray((ObservableSource<Object>[]) sources));
    }

    /** merge of two sources */
    public static l<Object> a(o<?> s1, o<?> s2) {
        return new l<>(Observable.merge(s1, s2));
    }

    /** merge of four sources */
    public static l<Object> a(o<?> s1, o<?> s2, o<?> s3, o<?> s4) {
        return new l<>(Observable.merge(s1, s2, s3, s4));
    }

    /** fromArray */
    public static <R> l<R> a(R[] items) {
        return new l<>(Observable.fromArray(items));
    }

    /** just */
    public static <R> l<R> b(R item) {
        return new l<>(Observable.just(item));
    }

    /** timer (the call site doesn't settle it against interval, see sdk-shortnames.md) */
    public static l<Long> c(long delay, TimeUnit unit, Scheduler scheduler) {
        return new l<>(Observable.timer(delay, unit, scheduler));
    }

    /** onErrorReturn */
    @SuppressWarnings("unchecked")
    public final l<T> d(Function<? super Throwable, ?> fallback) {
        return new l<>(source.onErrorReturn(error -> (T) fallback.apply(error)));
    }

    /** retryWhen */
    public final l<T> e(Function<? super Observable<Throwable>, ? extends ObservableSource<?>> handler) {
        return new l<>(source.retryWhen(handler));
    }

    /** buffer(boundary) */
    public final l<java.util.List<T>> a(o<?> boundary) {
        return new l<>(source.buffer(boundary));
    }

    /** observeOn */
    public final l<T> a(Scheduler scheduler) {
        return new l<>(source.observeOn(scheduler));
    }

    /** subscribeOn */
    public final l<T> b(Scheduler scheduler) {
        return new l<>(source.subscribeOn(scheduler));
    }

    /** skip */
    public final l<T> b(long count) {
        return new l<>(source.skip(count));
    }

    /** takeWhile (the call site doesn't settle it, see sdk-shortnames.md) */
    public final l<T> b(Predicate<? super T> predicate) {
        return new l<>(source.takeWhile(predicate));
    }

    /** debounce */
    public final l<T> a(long timeout, TimeUnit unit) {
        return new l<>(source.debounce(timeout, unit));
    }

    /** throttleLast (the call site doesn't settle it, see sdk-shortnames.md) */
    public final l<T> c(long period, TimeUnit unit) {
        return new l<>(source.throttleLast(period, unit));
    }

    /** blockingFirst (the call sites don't settle it, see sdk-shortnames.md) */
    public final T c() {
        return source.blockingFirst();
    }
}
