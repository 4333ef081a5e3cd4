/*
 * Chain filter bound to one SessionManager. It always passes the event, after saving any
 * screen-left id and any session-end state the event carries.
 */
package sdk.pendo.io.event;

import org.json.JSONObject;

import io.reactivex.rxjava3.functions.Predicate;

public final class SessionManagerEventStateSaver implements Predicate {
    public final SessionManager f$0;

    public SessionManagerEventStateSaver(SessionManager sessionManager) {
        this.f$0 = sessionManager;
    }

    @Override // io.reactivex.rxjava3.functions.Predicate
    public final boolean test(Object obj) {
        return SessionManager.shouldSendEventLambda(this.f$0, (JSONObject) obj);
    }
}
