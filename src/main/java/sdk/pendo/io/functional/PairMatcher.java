package sdk.pendo.io.functional;

/**
 * A two-argument boolean test through matches, plus a generic entry point routed by code.
 */
public interface PairMatcher<T1, T2> {
    boolean matches(T1 t1, T2 t2);

    Object invokeByCode(int code, Object... args);
}
