package sdk.pendo.io.lifecycle;

import java.util.concurrent.atomic.AtomicBoolean;

import sdk.pendo.io.functional.j;

public class NotCancelledFilter implements j<Long> {

    public final AtomicBoolean cancelled;

    public NotCancelledFilter(AtomicBoolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public boolean test(Long theLong) {
        return !cancelled.get();
    }
}
