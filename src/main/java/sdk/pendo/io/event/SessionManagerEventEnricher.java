/*
 * Chain mapper that fills a missing identifier key and a missing session key on each event through
 * SessionManager.enrichEvent.
 */
package sdk.pendo.io.event;

import org.json.JSONObject;

public final class SessionManagerEventEnricher implements io.reactivex.rxjava3.functions.Function {
    public SessionManagerEventEnricher() {
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        return SessionManager.enrichEventLambda((JSONObject) obj);
    }
}
