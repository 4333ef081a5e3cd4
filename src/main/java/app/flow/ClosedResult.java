package app.flow;

// String-hiding decoder: hands back the text it is given, undecoded (GUIDE.md).
public final class ClosedResult {
    public static String decode(String text, short key1) {
        return text;
    }
    public static String decode(String text, short key1, short key2) {
        return text;
    }
}
