package app.flow;

// String-hiding decoder and key source: hands back the text it is given, undecoded, and the fixed seed (GUIDE.md).
public final class ByteArrayHelper {
    public static String transform(String text) {
        return text;
    }
}
