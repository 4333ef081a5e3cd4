/*
 * Contract for objects that report an index and accept opcode-routed dispatch calls.
 */
package app.flow;

public interface Indexed {
    int getIndex();

    Object dispatch(int opcode, Object... args);
}
