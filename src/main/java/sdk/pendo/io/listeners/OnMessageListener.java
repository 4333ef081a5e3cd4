/*
 * Listener handling a typed payload with its Args, plus code-based dispatch.
 */
package sdk.pendo.io.listeners;

import sdk.pendo.io.events3.Args;
import sdk.pendo.io.events3.Payload;

public interface OnMessageListener<C extends Payload> extends BaseListener {
    void handle(Args args, C payload);

    Object dispatch(int i, Object... args);
}
