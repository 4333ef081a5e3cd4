package sdk.pendo.io.guide;

/**
 * A value that may be null, so that a subject (which takes no null) can hold "none": ActivityLifecycleTracker2
 * keeps its top activity in one.
 */
public final class NullableValue<T> {

    private final T value;

    public NullableValue(T value) {
        this.value = value;
    }

    public boolean isEmpty() {
        return value == null;
    }

    public T get() {
        return value;
    }
}
