package app.flow;

// String-hiding decoder: hands back the text it is given, undecoded (GUIDE.md).
public final class StringSegmentReaderA {
    public static String decrypt(String text, short key1, short key2) {
        return text;
    }
}
