/*
 * Listener given a Response and a typed payload per call, plus code-based dispatch.
 */
package sdk.pendo.io.listeners;

import sdk.pendo.io.events3.Payload;
import sdk.pendo.io.n7.Response;

public interface OnRequestListener<C extends Payload> extends BaseListener {
    void handle(Response response, C payload);

    Object dispatch(int i, Object... args);
}
