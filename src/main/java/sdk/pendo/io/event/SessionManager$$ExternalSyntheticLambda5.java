package sdk.pendo.io.event;

import sdk.pendo.io.events.Hub;
import io.reactivex.rxjava3.functions.Predicate;

public final class SessionManager$$ExternalSyntheticLambda5 implements Predicate {
    public SessionManager$$ExternalSyntheticLambda5() {
    }

    @Override // io.reactivex.rxjava3.functions.Predicate
    public final boolean test(Object obj) {
        return SessionManager.isInBackgroundStateLambda((Hub.AppState) obj);
    }
}
