package sdk.pendo.io.diff;

import androidx.annotation.Nullable;

/** One field whose value differs between two compared objects. */
public final class DiffEntry {
    private final String fieldName;
    @Nullable private final Object first;
    @Nullable private final Object second;

    public DiffEntry(String fieldName, @Nullable Object first, @Nullable Object second) {
        this.fieldName = fieldName;
        this.first = first;
        this.second = second;
    }

    public String getFieldName() {
        return fieldName;
    }

    @Nullable
    public Object getFirst() {
        return first;
    }

    @Nullable
    public Object getSecond() {
        return second;
    }
}
