package app.flow;

// String-hiding decoder and key source: hands back the text it is given, undecoded, and the fixed seed (GUIDE.md).
public final class ArrayIterable {
    public static String decode(String text, short key1) {
        return text;
    }
    public static String decode(String text, short key1, short key2) {
        return text;
    }
    public static String decodePair(String text, short key1, short key2) {
        return text;
    }
    public static String decodeSingleKey(String text, short key1) {
        return text;
    }
    public static String decodeString(String text, short key1) {
        return text;
    }
    public static String decodeString(String text, short key1, short key2) {
        return text;
    }
    public static String decodeText(String text, short key1) {
        return text;
    }
    public static String decodeText(String text, short key1, short key2) {
        return text;
    }
    public static String decodeTextWithKeys(String text, short key1, short key2) {
        return text;
    }
    public static String decryptClassName(String text, short key1) {
        return text;
    }
    public static String decryptString(String text, short key1) {
        return text;
    }
    public static String decryptString(String text, short key1, short key2) {
        return text;
    }
    public static String parseText(String text, short key1, short key2) {
        return text;
    }
}
