package app.flow;

// String-hiding decoder: hands back the text it is given, undecoded (GUIDE.md).
public final class TransformingCollector5 {
    public static String decode(String text, short key1) {
        return text;
    }
    public static String decodeString(String text, short key1) {
        return text;
    }
    public static String decodeStringSafe(String text, short key1) {
        return text;
    }
    public static String decrypt(String text, short key1) {
        return text;
    }
}
