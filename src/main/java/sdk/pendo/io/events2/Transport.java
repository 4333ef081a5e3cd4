/*
 * Sends text or bytes, accepts one Responder listener, and can be destroyed.
 */
package sdk.pendo.io.events2;

public interface Transport
{
	void send(String message);
	void setListener(Responder listener);
	void sendBytes(byte[] data);
	void destroy();

	Object dispatch(int dispatchKey, Object ... args);
}
