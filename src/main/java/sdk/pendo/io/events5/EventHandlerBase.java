package sdk.pendo.io.events5;

import io.socket.emitter.Emitter;

public abstract class EventHandlerBase implements Emitter.Listener {

    /** The socket handlers' numeric entry to their members. */
    public abstract Object dispatch(int id, Object... args);
}
