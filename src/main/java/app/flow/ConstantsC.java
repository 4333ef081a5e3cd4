package app.flow;

// String-hiding decoder and key source: hands back the text it is given, undecoded, and the fixed seed (GUIDE.md).
public final class ConstantsC {
    public static String decodeString(String text, short key1) {
        return text;
    }
    public static int getValue() {
        return SeedState.getSeed();
    }
    public static String decodeString(String text, short key1, short key2) {
        return text;
    }
}
