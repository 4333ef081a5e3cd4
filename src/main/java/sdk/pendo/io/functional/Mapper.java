package sdk.pendo.io.functional;

/**
 * Narrows RxJava's Function so apply throws nothing checked, and adds a code-routed entry point.
 */
public interface Mapper<T, R> extends io.reactivex.rxjava3.functions.Function<T, R> {
    R apply(T t);

    Object invokeByCode(int code, Object... args);
}
