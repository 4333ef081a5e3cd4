package sdk.pendo.io.events2;

/** A message the transport passes to its emitter and responder; no caller reads members of it. */
public interface Event {
}
