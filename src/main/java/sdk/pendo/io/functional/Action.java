package sdk.pendo.io.functional;

public interface Action {

    void run();

    Object invokeByCode(int code, Object... args);
}
