/*
 * Chain filter that passes an event only while SessionManager.flushPending is false, logging new
 * events to debug mode while previewing.
 */
package sdk.pendo.io.event;

import org.json.JSONObject;

import io.reactivex.rxjava3.functions.Predicate;

public final class SessionManagerEventAcceptor implements Predicate {
    public SessionManagerEventAcceptor() {
    }

    @Override // io.reactivex.rxjava3.functions.Predicate
    public final boolean test(Object obj) {
        return SessionManager.acceptEvent((JSONObject) obj);
    }
}
