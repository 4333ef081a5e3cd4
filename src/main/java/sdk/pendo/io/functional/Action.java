/*
 * Narrows RxJava's Action so run declares no checked exceptions, and adds a code-routed entry
 * point.
 */
package sdk.pendo.io.functional;

public interface Action extends io.reactivex.rxjava3.functions.Action {

    void run();

    Object invokeByCode(int code, Object... args);
}
