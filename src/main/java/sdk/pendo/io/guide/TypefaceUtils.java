/*
 * Resolves a font family and style for a TextView and builds font-icon spans. applyFontResource
 * chains getStyleCode, findFontFamily and a lookup of a font resource in the app package, falling
 * back to Typeface.create with the family name; applyTypeface instead loads an asset font through
 * AssetFonts.loadTypeface. The remaining helpers look up icons by character and wrap them in
 * FontSpan objects with color, size and padding.
 */
package sdk.pendo.io.guide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantProvider485;
import app.flow.KeyPairDecoder;
import app.flow.OffsetSeed;
import app.flow.SeedSourceFive;
import app.flow.SeedStateSix;
import app.flow.SimpleKeyDecoder;
import app.flow.TwinKeyDecoder;

import org.json.JSONArray;
import org.json.JSONException;

import sdk.pendo.io.PendoCore;
import sdk.pendo.io.attributes.AttributeValue;
import sdk.pendo.io.fonts.IconFonts;
import sdk.pendo.io.icons.FontIcon;
import sdk.pendo.io.icons.FontSpan;
import sdk.pendo.io.logging.PendoLogger;

public final class TypefaceUtils {
    /**
     * Throws StringIndexOutOfBoundsException on an empty string, so callers must pass at least one
     * character.
     */
    public static char firstChar(@NonNull String input) {
        return input.charAt(0);
    }

    /**
     * Maps the attribute value to a typeface style; 2 when the value is a string that matches none
     * of the known names checked below, 0 for null or unsupported values.
     */
    public static int getStyleCode(AttributeValue value) {
        // Results line up with the Typeface style constants, 0 NORMAL, 1 BOLD, 2 ITALIC and 3
        // BOLD_ITALIC, since applyFontResource passes them straight to Typeface.create.
        int style = 2;
        if (value != null) {
            switch (value.valueType) {
                case INTEGER:
                    // Integer values come back unchanged through getColor, with no check that they
                    // fall in 0 to 3.
                    style = value.getColor();
                    break;
                case STRING: {
                    String text = value.getString();
                    // Three names are decoded and compared in order, and the first match ends the
                    // switch.
                    short key = (short) (SeedSourceFive.getSeed() ^ 0x20c8);
                    int[] codes = new int["".length()];
                    CharReader iterator = new CharReader("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        codes[index] = codec.fromValue(codec.toValue(codePoint) - (index ^ key));
                        index++;
                    }
                    if (new String(codes, 0, index).equals(text)) {
                        style = 1;
                        break;
                    }
                    int seed = SeedStateSix.getSeed();
                    int seed1 = SeedStateSix.getSeed();
                    if (TwinKeyDecoder.decode("", (short) (seed ^ 0x1fa2),
                            (short) (seed1 ^ 0x4d07)).equals(text)) {
                        // A match on this second name leaves style at its initial 2.
                        break;
                    }
                    short key1 = (short) ~(OffsetSeed.getSeed() ^ 0x6efe);
                    int[] codes1 = new int["".length()];
                    CharReader iterator1 = new CharReader("");
                    int index1 = 0;
                    while (iterator1.hasNext()) {
                        int codePoint = iterator1.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        codes1[index1] = codec.fromValue(codec.toValue(codePoint) - (key1 + key1 + index1));
                        index1++;
                    }
                    if (new String(codes1, 0, index1).equals(text)) {
                        style = 3;
                        break;
                    }
                    // A string matching none of the three names gives 0, not 2.
                    style = 0;
                    break;
                }
                default:
                    style = 0;
                    break;
            }
        } else {
            style = 0;
        }
        return style;
    }

    public static Boolean applyTypeface(String fontFamily, TextView rtv) {
        Typeface typeface;
        if (fontFamily != null) {
            typeface = AssetFonts.loadTypeface(fontFamily);
        } else {
            typeface = null;
        }
        // The view is left unchanged when the family is null or no asset font matches.
        if (typeface != null) {
            rtv.setTypeface(typeface);
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    @Nullable
    public static String findFontFamily(String familyName, int style) {
        // Accepts a plain family name or a JSON array of candidates: for example Roboto fails to
        // parse and is returned as is, while ["Roboto","serif"] yields its first element whose
        // Typeface.create result is non-null.
        String json = familyName;
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(json);
        } catch (JSONException ignoredException) {
        }
        if (json != null && jsonArray == null) {
            return json;
        }
        if (jsonArray == null) {
            return null;
        }
        // An empty array gives null, and so does an element that cannot be read, after the error
        // is logged.
        for (int index = 0; index < jsonArray.length(); index++) {
            try {
                json = jsonArray.get(index).toString();
            } catch (JSONException e) {
                PendoLogger.e(e, e.getMessage());
                json = null;
            }
            if (json == null) {
                return null;
            }
            if (Typeface.create(json, style) != null) {
                return json;
            }
        }
        return null;
    }

    /**
     * Applies the font resource named by the font string, falling back to a system typeface
     * of that family. Returns the resolved family name, or null.
     */
    public static String applyFontResource(String fontString, AttributeValue styleTypeface, TextView rtv) {
        int styleCode = getStyleCode(styleTypeface);
        String fontFamily = findFontFamily(fontString, styleCode);
        Resources res = PendoCore.getAppContext().getResources();
        String packageName = PendoCore.getAppContext().getPackageName();
        int seed = SeedStateSix.getSeed();
        // getIdentifier looks the family up as a resource of the decoded type in the host app's
        // package and returns 0 when nothing matches.
        int resourceId = res.getIdentifier(fontFamily,
                KeyPairDecoder.decode("", (short) (seed ^ 0x445), (short) (SeedStateSix.getSeed() ^ 0x3526)),
                packageName);
        try {
            // A missing id makes getFont throw NotFoundException, which is only logged so the
            // system-font fallback below still runs.
            Typeface typeface = ResourcesCompat.getFont(PendoCore.getAppContext(), resourceId);
            if (typeface != null) {
                rtv.setTypeface(typeface);
                return fontFamily;
            }
        } catch (Resources.NotFoundException ex) {
            PendoLogger.d(SimpleKeyDecoder.decode("",
                    (short) (ConstantProvider485.getSeed() ^ 0x314)), new Object[0]);
        }
        // The fallback builds a system typeface from the family and style code and still returns
        // the family name.
        if (fontFamily != null) {
            rtv.setTypeface(Typeface.create(fontFamily, styleCode));
            return fontFamily;
        }
        return null;
    }

    @Nullable
    public static FontIcon getFontOrDefault(char ch, FontIcon fontOrDefault) {
        // Icons are looked up in IconFonts by boxed character; the default, which may be null, is
        // used only when none is registered.
        FontIcon icon = IconFonts.getIcon(Character.valueOf(ch));
        if (icon != null) {
            return icon;
        }
        return fontOrDefault;
    }

    public static FontSpan createStyledFontSpan(@NonNull Context context, int size, int color, int padding,
            @NonNull FontIcon font) {
        // Builds the colored, sized span first, then applies padding to the result of that chain.
        return createFontSpan(context, size, color, font).padding(padding);
    }

    public static FontSpan createFontSpan(@NonNull Context context, int size, int color, @NonNull FontIcon font) {
        return new FontSpan(context, font).color(color).size(size);
    }
}
