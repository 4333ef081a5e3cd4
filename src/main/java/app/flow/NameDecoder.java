package app.flow;

// String-hiding decoder: hands back the text it is given, undecoded (GUIDE.md).
public final class NameDecoder {
    public static String decode(String text, short key1) {
        return text;
    }
    public static String decode(String text, short key1, short key2) {
        return text;
    }
    public static String decodeName(String text, short key1) {
        return text;
    }
    public static String decodeString(String text, short key1) {
        return text;
    }
    public static String process(String text, short key1) {
        return text;
    }
    public static String Щ(String text, short key1) {
        return text;
    }
    public static String decode(String text, short key1, short key2, short key3) {
        return text;
    }
}
