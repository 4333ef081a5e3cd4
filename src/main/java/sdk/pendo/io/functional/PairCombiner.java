package sdk.pendo.io.functional;

/**
 * Narrows RxJava's BiFunction so apply throws nothing checked, and adds a code-routed entry point.
 */
public interface PairCombiner<T1, T2, R> extends io.reactivex.rxjava3.functions.BiFunction<T1, T2, R> {
    R apply(T1 t1, T2 t2);

    Object invokeByCode(int code, Object... args);
}
