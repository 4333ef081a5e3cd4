package sdk.pendo.io.functional;

/**
 * Narrows RxJava's Predicate so test throws nothing checked, and adds a code-routed entry point.
 */
public interface Checker<T> extends io.reactivex.rxjava3.functions.Predicate<T> {
    boolean test(T t);

    Object invokeByCode(int code, Object... args);
}
