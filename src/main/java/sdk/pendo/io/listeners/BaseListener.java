package sdk.pendo.io.listeners;

/** The common type of the event, message, navigation and request listeners. */
public interface BaseListener {
}
