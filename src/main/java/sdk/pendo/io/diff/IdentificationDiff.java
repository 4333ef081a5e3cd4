package sdk.pendo.io.diff;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** The fields in which two view identifications differ. */
public final class IdentificationDiff {
    private final List<DiffEntry> diffs = new ArrayList<>();

    /** Records {@code fieldName} when its two values are not equal. */
    public IdentificationDiff compare(String fieldName, Object first, Object second) {
        if (!Objects.equals(first, second)) {
            diffs.add(new DiffEntry(fieldName, first, second));
        }
        return this;
    }

    public int getDiffCount() {
        return diffs.size();
    }

    public List<DiffEntry> getDiffs() {
        return diffs;
    }
}
