/*
 * Holds a single eagerly created instance in Companion and declares no other state.
 */
package app.flow;

public final class SharedInstance {
   public static final SharedInstance Companion = new SharedInstance();
}
