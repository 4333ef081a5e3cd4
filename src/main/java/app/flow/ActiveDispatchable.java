/*
 * Interface pairing a selector-and-arguments dispatch call with an isActive check.
 */
package app.flow;

public interface ActiveDispatchable {
    Object dispatch(int i, Object... objArr);

    boolean isActive();
}
