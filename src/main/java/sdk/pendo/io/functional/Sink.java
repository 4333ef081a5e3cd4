package sdk.pendo.io.functional;

public interface Sink<T> extends io.reactivex.rxjava3.functions.Consumer<T> {

    /**
     * Accept a value into the sink.
     *
     * @param value the value to accept.
     */
    void accept(T value);

    default Object invokeByCode(int code, Object... args) {
        return null;
    }
}
