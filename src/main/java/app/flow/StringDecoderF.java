package app.flow;

// String-hiding decoder: hands back the text it is given, undecoded (GUIDE.md).
public final class StringDecoderF {
    public static String decode(String text, short key1) {
        return text;
    }
    public static String decodeCharset(String text, short key1) {
        return text;
    }
    public static String decodeFormat(String text, short key1) {
        return text;
    }
    public static String decodeString(String text, short key1) {
        return text;
    }
    public static String decodeText(String text, short key1) {
        return text;
    }
    public static String decrypt(String text, short key1) {
        return text;
    }
    public static String recoverString(String text, short key1) {
        return text;
    }

    // A progression's step must be positive
    public static void checkStep(boolean positive, Object step) {
        if (!positive)
            throw new IllegalArgumentException(String.valueOf(step));
    }
}
