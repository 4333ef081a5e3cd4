/*
 * Holds what ViewUtils.collectTextRecursive gathers from a view tree: the first non-empty content
 * description, the first text seen, and, when requested, every text in visit order. The fields are
 * public and mutable, so callers can also read them directly.
 */
package sdk.pendo.io.guide;

import java.util.ArrayList;

public class ViewTextInfo {
    /**
     * getTexts and getNestedTexts both return this same list.
     */
    public final ArrayList<String> texts = new ArrayList<>();
    public String resourceName;
    public String text;


    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    /** The content description collected as the view's accessibility text. */
    public String getAccessibility() {
        // Returns the resourceName field, which collectTextRecursive fills with the first
        // non-empty content description.
        return resourceName;
    }

    public ArrayList<String> getNestedTexts() {
        return texts;
    }

    public ArrayList<String> getTexts() {
        return texts;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
