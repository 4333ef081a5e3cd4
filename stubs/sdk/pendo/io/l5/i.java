// Stands in for RxJava 3's io.reactivex.rxjava3.core.Maybe under the short name the SDK calls
// (sdk.pendo.io.l5.i, see ../shared/sdk-shortnames.md): hands each short member on to the served Maybe.
package sdk.pendo.io.l5;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;

public class i<T> {

    /** The served Maybe that this name hands on to. */
    public final Maybe<T> source;

    public i(Maybe<T> source) {
        this.source = source;
    }

    /** observeOn */
    public final i<T> a(Scheduler scheduler) {
        return new i<>(source.observeOn(scheduler));
    }

    /** subscribeOn */
    public final i<T> b(Scheduler scheduler) {
        return new i<>(source.subscribeOn(scheduler));
    }

    /** subscribe(MaybeObserver) */
    public final void a(MaybeObserver<? super T> observer) {
        source.subscribe(observer);
    }

    /** subscribe(onSuccess) */
    public final sdk.pendo.io.p5.b a(Consumer<? super T> onSuccess) {
        return sdk.pendo.io.p5.b.of(source.subscribe(onSuccess));
    }
}
