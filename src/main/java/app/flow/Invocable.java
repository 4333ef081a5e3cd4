/*
 * Job that also accepts an integer opcode and arguments through dispatch.
 */
package app.flow;

public interface Invocable extends kotlinx.coroutines.Job {
    Object dispatch (int opcode, Object ... params);
}
