package app.flow;

// String-hiding decoder: hands back the text it is given, undecoded (GUIDE.md).
public final class MethodTarget {
    public static String decodeString(String text, short key1, short key2) {
        return text;
    }
}
