/*
 * Lets a timer tick through only while the shared flag is false. FragmentVisibilityHandler sets
 * that flag once it reports an unexpected fragment.
 */
package sdk.pendo.io.lifecycle;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.rxjava3.functions.Predicate;

public class NotCancelledFilter implements Predicate<Long> {

    public final AtomicBoolean cancelled;

    public NotCancelledFilter(AtomicBoolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public boolean test(Long theLong) {
        return !cancelled.get();
    }
}
