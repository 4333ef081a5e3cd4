package sdk.pendo.io.events5;

import io.socket.emitter.Emitter;

public abstract class EventHandlerBase implements Emitter.Listener {
}
