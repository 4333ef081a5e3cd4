package sdk.pendo.io.functional;

public interface Checker<T> {
    boolean test(T t);

    Object invokeByCode(int code, Object... args);
}
