package sdk.pendo.io.fonts;

import sdk.pendo.io.icons.FontIcon;

/**
 * Finds the icon a character stands for: icon fonts put their glyphs in the Unicode private use area
 * (U+E000..U+F8FF), so a character there is an icon and any other is none. Written from TypefaceUtils.
 */
public final class IconFonts {
    private static final char FIRST_PRIVATE_USE = '\uE000';
    private static final char LAST_PRIVATE_USE = '\uF8FF';

    private IconFonts() {
    }

    public static FontIcon getIcon(Character ch) {
        if (ch == null || ch < FIRST_PRIVATE_USE || ch > LAST_PRIVATE_USE) {
            return null;
        }
        final char icon = ch;
        return () -> icon;
    }
}
