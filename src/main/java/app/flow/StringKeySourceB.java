package app.flow;

// String-hiding decoder: hands back the text it is given, undecoded (GUIDE.md).
public final class StringKeySourceB {
    public static String readDecoded(String text, short key1) {
        return text;
    }
}
