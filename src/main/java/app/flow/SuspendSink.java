/*
 * Message receiver that can also subscribe a CancellableCont for a message, returning a
 * ContextMarker.
 */
package app.flow;

public interface SuspendSink {
    void accept (Object msg);

    ContextMarker subscribe(Object msg, CancellableCont cont);

    Object dispatch(int opcode, Object... params);

}
