package sdk.pendo.io.event;

import org.json.JSONObject;

public final class SessionManager$$ExternalSyntheticLambda6 implements io.reactivex.rxjava3.functions.Function {
    public SessionManager$$ExternalSyntheticLambda6() {
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        return SessionManager.enrichEventLambda((JSONObject) obj);
    }
}
