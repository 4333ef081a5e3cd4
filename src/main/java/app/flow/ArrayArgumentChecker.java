package app.flow;

// String-hiding decoder and key source: hands back the text it is given, undecoded, and the fixed seed (GUIDE.md).
public final class ArrayArgumentChecker {
    public static String check(String text, short key1) {
        return text;
    }
    public static String decode(String text, short key1) {
        return text;
    }
    public static int getValue() {
        return SeedState.getSeed();
    }
    // A name byte is allowed when it is printable ASCII.
    public static boolean isAllowed(byte c) {
        return c >= 0x20 && c < 0x7f;
    }
}
