/*
 * Chain mapper bound to one SessionManager. It adds the global event properties to each event
 * except session-end events, changing the object in place.
 */
package sdk.pendo.io.event;

import org.json.JSONObject;

public final class SessionManagerSessionAttributesAdder implements io.reactivex.rxjava3.functions.Function {
    public final SessionManager f$0;

    public SessionManagerSessionAttributesAdder(SessionManager sessionManager) {
        this.f$0 = sessionManager;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        return SessionManager.addSessionAttributesLambda(this.f$0, (JSONObject) obj);
    }
}
