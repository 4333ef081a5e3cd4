/*
 * Sink used by trackResults: it turns each payload into JSON and, when the JSON is non-null,
 * pushes it into that manager's sessionSubject.
 */
package sdk.pendo.io.event;

public final class SessionManagerResultHandler implements sdk.pendo.io.functional.Sink {
    public final SessionManager f$0;

    public SessionManagerResultHandler(SessionManager sessionManager) {
        this.f$0 = sessionManager;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        SessionManager.handleResultLambda(this.f$0, (EventPayload) obj);
    }
}
