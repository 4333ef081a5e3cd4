package app.flow;

// String-hiding decoder: hands back the text it is given, undecoded (GUIDE.md).
public final class StringUnscrambler {
    public static String decode(String text, short key1, short key2) {
        return text;
    }
    public static String unscramble(String text, short key1) {
        return text;
    }
    public static String unscramble(String text, short key1, short key2) {
        return text;
    }
    public static String unscramble(String text, short key1, short key2, short key3) {
        return text;
    }
}
