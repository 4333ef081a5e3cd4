package app.flow;

// String-hiding decoder: hands back the text it is given, undecoded (GUIDE.md).
public final class StringEncoderB {
    public static String encodeChar(String text, short key1, short key2) {
        return text;
    }
}
