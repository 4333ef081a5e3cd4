package sdk.pendo.io.event;

import java.util.List;

public final class SessionManager$$ExternalSyntheticLambda0 implements sdk.pendo.io.r5.e {
    public SessionManager$$ExternalSyntheticLambda0() {
    }

    @Override // sdk.pendo.io.r5.e
    public final void accept(Object obj) {
        SessionManager.dispatchEvents((List) obj);
    }
}
