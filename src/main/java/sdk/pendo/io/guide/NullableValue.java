package sdk.pendo.io.guide;

import androidx.annotation.Nullable;

/** A value that may be absent, for streams that cannot carry null themselves. */
public final class NullableValue<T> {
    @Nullable
    private final T value;

    public NullableValue(@Nullable T value) {
        this.value = value;
    }

    public boolean isEmpty() {
        return value == null;
    }

    @Nullable
    public T get() {
        return value;
    }
}
