/*
 * Receives an argument array through call; dispatch routes numeric operation codes.
 */
package sdk.pendo.io.events2;

public interface Callback
{
	void call(Object[] args);

	Object dispatch(int dispatchKey, Object ... args);
}
