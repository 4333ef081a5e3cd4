package sdk.pendo.io.functional;

public interface Mapper<T, R> {
    R apply(T t);

    Object invokeByCode(int code, Object... args);
}
