package sdk.pendo.io.events5;

import sdk.pendo.io.client.ClientEvents.ClientListener;

public abstract class EventHandlerBase implements ClientListener {
}
