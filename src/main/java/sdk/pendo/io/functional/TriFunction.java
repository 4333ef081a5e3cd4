package sdk.pendo.io.functional;

/**
 * Narrows RxJava's Function3 so its three-argument apply throws nothing checked, and adds a
 * code-routed entry point.
 */
public interface TriFunction<T1, T2, T3, R> extends io.reactivex.rxjava3.functions.Function3<T1, T2, T3, R> {
    R apply(T1 t1, T2 t2, T3 t3);

    Object invokeByCode(int code, Object... args);
}
