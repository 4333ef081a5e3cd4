/*
 * Declares the three initialization phase notifications plus a code-based invoke entry point.
 */
package sdk.pendo.io;

public interface PendoPhasesCallbackInterface {
  void onInitStarted();
  void onInitComplete();
  void onInitFailed();
  Object invokeByCode(int id, Object... args);
}
