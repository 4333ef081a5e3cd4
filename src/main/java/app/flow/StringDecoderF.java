package app.flow;

// String-hiding decoder and key source: hands back the text it is given, undecoded, and the fixed seed (GUIDE.md).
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
}
