package app.flow;

// String-hiding decoder and key source: hands back the text it is given, undecoded, and the fixed seed (GUIDE.md).
public final class ArgChecker {
    public static String check(String text, short key1, short key2) {
        return text;
    }
    public static String decode(String text, short key1) {
        return text;
    }
    public static String decode(String text, short key1, short key2) {
        return text;
    }
    public static String decodeArg(String text, short key1, short key2) {
        return text;
    }
    public static String decodeArgs(String text, short key1, short key2) {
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
    public static String decodeValue(String text, short key1, short key2) {
        return text;
    }
    public static String fieldName(String text, short key1, short key2) {
        return text;
    }
    public static String unscrambleC(String text, short key1) {
        return text;
    }
    public static String unscrambleC(String text, short key1, short key2) {
        return text;
    }
}
