/*
 * Final consumer of the chain: gives each list of events to AnalyticsEventManager, logging any
 * exception instead of rethrowing it.
 */
package sdk.pendo.io.event;

import java.util.List;

public final class SessionManagerEventsDispatcher implements io.reactivex.rxjava3.functions.Consumer {
    public SessionManagerEventsDispatcher() {
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        SessionManager.dispatchEvents((List) obj);
    }
}
