package app.flow;

// String-hiding decoder: hands back the text it is given, undecoded (GUIDE.md).
public final class ByteArrayHelper {
    public static String transform(String text) {
        return text;
    }
}
