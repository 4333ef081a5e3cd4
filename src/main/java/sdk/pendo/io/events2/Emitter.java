/*
 * Handles an Event with a given Callback, plus numeric code dispatch.
 */
package sdk.pendo.io.events2;

public interface Emitter
{
	void handle(Event event, Callback callback);

	Object dispatch(int dispatchKey, Object ... args);
}
