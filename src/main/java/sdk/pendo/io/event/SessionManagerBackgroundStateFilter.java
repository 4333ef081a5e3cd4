/*
 * Filter for the app state stream that passes only background states, recording each state it sees
 * in SessionManager.inBackground.
 */
package sdk.pendo.io.event;

import sdk.pendo.io.events.Hub;
import io.reactivex.rxjava3.functions.Predicate;

public final class SessionManagerBackgroundStateFilter implements Predicate {
    public SessionManagerBackgroundStateFilter() {
    }

    @Override // io.reactivex.rxjava3.functions.Predicate
    public final boolean test(Object obj) {
        return SessionManager.isInBackgroundStateLambda((Hub.AppState) obj);
    }
}
