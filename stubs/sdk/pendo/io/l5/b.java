// Stands in for RxJava 3's io.reactivex.rxjava3.core.Completable under the short name the SDK calls
// (sdk.pendo.io.l5.b, see ../shared/sdk-shortnames.md): static a(long, TimeUnit, Scheduler) is timer,
// a(Scheduler) observeOn, a(Action, Consumer) subscribe; hands each on to the served Completable.
package sdk.pendo.io.l5;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

public class b {

    /** The served Completable that this name hands on to. */
    public final Completable source;

    public b(Completable source) {
        this.source = source;
    }

    /** timer */
    public static b a(long delay, TimeUnit unit, Scheduler scheduler) {
        return new b(Completable.timer(delay, unit, scheduler));
    }

    /** observeOn (the call site doesn't settle it, see sdk-shortnames.md) */
    public final b a(Scheduler scheduler) {
        return new b(source.observeOn(scheduler));
    }

    /** subscribe(onComplete, onError) */
    public final sdk.pendo.io.p5.b a(Action onComplete, Consumer<? super Throwable> onError) {
        return sdk.pendo.io.p5.b.of(source.subscribe(onComplete, onError));
    }
}
