/*
 * Receives flush notifications from FileBuffer, with a flag telling whether the flush was forced.
 */
package sdk.pendo.io.event;

public interface Listener {
    void onResult(boolean force);
}
