package sdk.pendo.io.functional;

/**
 * Narrows RxJava's Function4 so its four-argument apply throws nothing checked, and adds a
 * code-routed entry point.
 */
public interface QuadFunction<T1, T2, T3, T4, R> extends io.reactivex.rxjava3.functions.Function4<T1, T2, T3, T4, R> {
    R apply(T1 t1, T2 t2, T3 t3, T4 t4);

    Object invokeByCode(int code, Object... args);
}
