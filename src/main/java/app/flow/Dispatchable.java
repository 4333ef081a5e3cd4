/*
 * Single entry point through which implementers route an integer id and its arguments.
 */
package app.flow;

public interface Dispatchable {
   Object dispatch(int id, Object... args);
}
