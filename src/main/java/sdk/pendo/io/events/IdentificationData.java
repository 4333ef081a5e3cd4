package sdk.pendo.io.events;

import android.view.View;

import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.apache.commons.lang3.builder.DiffBuilder;
import org.apache.commons.lang3.builder.DiffResult;
import org.apache.commons.lang3.builder.Diffable;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * What identifies a view so that it can be found again: its ids, its texts (kept Base64-encoded), its place
 * among its parent's children and in lists or drawers, and its type. Two identifications are compared field
 * by field with {@link #diff}.
 */
public final class IdentificationData implements Diffable<IdentificationData> {

    /** The texts the older identification scheme collected, kept beside the current ones. */
    public static final class LegacyTexts {
        @Nullable private String legacyTextBase64;
        @Nullable private String legacyAccessibilityBase64;
        @Nullable private List<String> nestedTexts;

        public void setText(@Nullable String text) {
            legacyTextBase64 = encode(text);
        }

        @Nullable
        public String getLegacyTextBase64() {
            return legacyTextBase64;
        }

        public void setAccessibilityData(@Nullable String accessibility) {
            legacyAccessibilityBase64 = encode(accessibility);
        }

        @Nullable
        public String getLegacyAccessibilityBase64() {
            return legacyAccessibilityBase64;
        }

        public void setNestedTexts(@Nullable List<String> nestedTexts) {
            this.nestedTexts = nestedTexts;
        }
    }

    @Nullable private String id;
    @Nullable private ArrayList<String> idOfParents;
    @Nullable private String textBase64;
    @Nullable private String accessibilityBase64;
    @Nullable private List<String> nestedTexts;
    private int childCount;
    private boolean insideList;
    private int indexInParent = -1;
    private boolean insideDrawer;
    private boolean isList;
    @Nullable private String type;
    @Nullable private String predicate;
    private final LegacyTexts legacyTexts = new LegacyTexts();

    /** The view's class and, where it has one, its id's resource name. */
    public void setPredicate(View view) {
        String name = view.getClass().getName();
        if (view.getId() != View.NO_ID) {
            try {
                name = name + "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException notAResource) {
                name = name + "#" + view.getId();
            }
        }
        predicate = name;
    }

    @Nullable
    public String getRAPredicate() {
        return predicate;
    }

    public void setText(@Nullable String text) {
        textBase64 = encode(text);
    }

    @Nullable
    public String getTextBase64() {
        return textBase64;
    }

    public void setAccessibility(@Nullable String accessibility) {
        accessibilityBase64 = encode(accessibility);
    }

    @Nullable
    public String getAccessibilityBase64() {
        return accessibilityBase64;
    }

    public void setNestedTexts(@Nullable List<String> nestedTexts) {
        this.nestedTexts = nestedTexts;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    @Nullable
    public String getId() {
        return id;
    }

    public void setIdOfParents(@Nullable ArrayList<String> idOfParents) {
        this.idOfParents = idOfParents;
    }

    @Nullable
    public ArrayList<String> getIdOfParents() {
        return idOfParents;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setInsideList(boolean insideList) {
        this.insideList = insideList;
    }

    public void setIndexInParent(int indexInParent) {
        this.indexInParent = indexInParent;
    }

    public void setInsideDrawer(boolean insideDrawer) {
        this.insideDrawer = insideDrawer;
    }

    public void setIsList(boolean isList) {
        this.isList = isList;
    }

    public void setType(@Nullable String type) {
        this.type = type;
    }

    public LegacyTexts getLegacyTexts() {
        return legacyTexts;
    }

    /** The fields, by name, in which {@code other} differs from this. */
    @Override
    public DiffResult<IdentificationData> diff(IdentificationData other) {
        return new DiffBuilder<>(this, other, ToStringStyle.DEFAULT_STYLE)
                .append("id", id, other.id)
                .append("idOfParents", idOfParents, other.idOfParents)
                .append("textBase64", textBase64, other.textBase64)
                .append("accessibilityBase64", accessibilityBase64, other.accessibilityBase64)
                .append("nestedTexts", nestedTexts, other.nestedTexts)
                .append("childCount", childCount, other.childCount)
                .append("insideList", insideList, other.insideList)
                .append("indexInParent", indexInParent, other.indexInParent)
                .append("insideDrawer", insideDrawer, other.insideDrawer)
                .append("isList", isList, other.isList)
                .append("type", type, other.type)
                .append("legacyTextBase64", legacyTexts.legacyTextBase64, other.legacyTexts.legacyTextBase64)
                .append("legacyAccessibilityBase64", legacyTexts.legacyAccessibilityBase64,
                        other.legacyTexts.legacyAccessibilityBase64).build();
    }

    /** A key for the view made of its type, id and texts, or null when none of them is known. */
    @Nullable
    public String createRetroElementIdentifier() {
        if (id == null && textBase64 == null && accessibilityBase64 == null) {
            return null;
        }
        return type + "|" + id + "|" + textBase64 + "|" + accessibilityBase64 + "|" + indexInParent;
    }

    @Nullable
    private static String encode(@Nullable String text) {
        return text == null ? null : Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
