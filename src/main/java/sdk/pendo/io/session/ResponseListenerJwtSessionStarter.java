/*
 * Adapts a ResponseListener to the Sink interface: each accepted object is cast to String and
 * handed, together with the held listener, to that listener's static handler.
 */
package sdk.pendo.io.session;

import sdk.pendo.io.functional.Sink;

public final class ResponseListenerJwtSessionStarter implements Sink {
    public final ResponseListener f$0;

    public ResponseListenerJwtSessionStarter(ResponseListener responseListener) {
        this.f$0 = responseListener;
    }

    @Override
    public final void accept(Object obj) {
        ResponseListener.$r8$lambda$HkM4z9ZvXe3PE5zHCMNj2rLhYXo(this.f$0, (String) obj);
    }
}
