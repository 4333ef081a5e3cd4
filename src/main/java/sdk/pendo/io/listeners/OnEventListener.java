/*
 * Listener taking one typed payload, with a generic code-based dispatch method.
 */
package sdk.pendo.io.listeners;

import sdk.pendo.io.events3.Payload;

public interface OnEventListener<C extends Payload> extends BaseListener {
    void accept(C payload);

    Object dispatch(int i, Object... args);
}
