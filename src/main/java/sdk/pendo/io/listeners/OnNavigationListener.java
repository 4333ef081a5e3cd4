/*
 * Listener given a Request, two Args and a typed payload per call, plus code-based dispatch.
 */
package sdk.pendo.io.listeners;

import sdk.pendo.io.events3.Args;
import sdk.pendo.io.events3.Payload;
import sdk.pendo.io.events3.Request;

public interface OnNavigationListener<C extends Payload> extends BaseListener {
    void handle(Request request, Args args, Args otherArgs, C payload);

    Object dispatch(int i, Object... args);
}
