package sdk.pendo.io.event;

import java.util.List;

public final class SessionManager$$ExternalSyntheticLambda0 implements io.reactivex.rxjava3.functions.Consumer {
    public SessionManager$$ExternalSyntheticLambda0() {
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        SessionManager.dispatchEvents((List) obj);
    }
}
