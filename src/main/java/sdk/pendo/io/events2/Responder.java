/*
 * Notified with an Event through onResponse, plus numeric code dispatch.
 */
package sdk.pendo.io.events2;

public interface Responder
{
	void onResponse(Event event);

	Object dispatch(int dispatchKey, Object ... args);
}
