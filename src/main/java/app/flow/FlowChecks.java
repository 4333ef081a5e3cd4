package app.flow;

// String-hiding decoder: hands back the text it is given, undecoded (GUIDE.md).
public final class FlowChecks {
    public static String check(String text, short key1, short key2) {
        return text;
    }
    public static String checkArgs(String text, short key1, short key2) {
        return text;
    }
    public static String decode(String text, short key1) {
        return text;
    }
    public static String decode(String text, short key1, short key2) {
        return text;
    }
    public static String decodeCombined(String text, short key1, short key2) {
        return text;
    }
    public static String decodeFlow(String text, short key1, short key2) {
        return text;
    }
    public static String decodeText(String text, short key1, short key2) {
        return text;
    }
}
