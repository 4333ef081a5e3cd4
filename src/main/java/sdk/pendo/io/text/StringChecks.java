package sdk.pendo.io.text;

/** The SDK's text checks that StringUtils calls. */
public final class StringChecks {
    private StringChecks() {}

    /** True for null or a text without characters. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True when the text is the expected one. */
    public static boolean matches(String text, String expected) {
        return text != null && text.equals(expected);
    }
}
