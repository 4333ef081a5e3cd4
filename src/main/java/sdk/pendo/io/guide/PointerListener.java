/*
 * Callback that receives a file read position, plus id-based dispatch.
 */
package sdk.pendo.io.guide;

public interface PointerListener {
    void onPosition(long position);

    Object dispatch(int id, Object... args);
}
