package sdk.pendo.io.event;

import org.json.JSONObject;

public final class SessionManager$$ExternalSyntheticLambda6 implements sdk.pendo.io.r5.h {
    public SessionManager$$ExternalSyntheticLambda6() {
    }

    @Override // sdk.pendo.io.r5.h
    public final Object apply(Object obj) {
        return SessionManager.enrichEventLambda((JSONObject) obj);
    }
}
