package sdk.pendo.io.client;

import io.socket.emitter.Emitter;

/** The designer connection's event callbacks. */
public final class ClientEvents {
    private ClientEvents() {
    }

    /** A socket event handler (registered with the socket's on) that also answers the SDK's call codes. */
    public interface ClientListener extends Emitter.Listener {
        Object dispatch(int id, Object... args);
    }
}
