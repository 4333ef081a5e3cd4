package sdk.pendo.io.icons;

/** An icon of an icon font: the character that draws it (TypefaceUtils picks it, FontSpan draws it). */
public interface FontIcon {
    char character();
}
