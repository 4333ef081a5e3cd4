package sdk.pendo.io.attributes;

import android.graphics.Color;

import java.util.Locale;

/** Reads an attribute's name, value kind and colour from the text a guide gives them in. */
public final class ValueParser {
    private ValueParser() {
    }

    public static ViewAttributes.Attribute parseSizeMode(String name) {
        return ViewAttributes.Attribute.valueOf(name.toUpperCase(Locale.US));
    }

    public static ViewAttributes.ValueType parseValueType(String name) {
        return ViewAttributes.ValueType.valueOf(name.toUpperCase(Locale.US));
    }

    public static int parseColor(String color) {
        return Color.parseColor(color);
    }
}
