/*
 * Filter placed after batching that drops empty event lists, so a boundary with nothing collected
 * is not dispatched.
 */
package sdk.pendo.io.event;

import java.util.List;

import io.reactivex.rxjava3.functions.Predicate;

public final class SessionManagerNonEmptyBatchFilter implements Predicate {
    public SessionManagerNonEmptyBatchFilter() {
    }

    @Override // io.reactivex.rxjava3.functions.Predicate
    public final boolean test(Object obj) {
        return SessionManager.hasEventsLambda((List) obj);
    }
}
