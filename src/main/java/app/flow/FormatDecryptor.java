package app.flow;

// String-hiding decoder: hands back the text it is given, undecoded (GUIDE.md).
public final class FormatDecryptor {
    public static String decode(String text, short key1) {
        return text;
    }
    public static String decodeFormat(String text, short key1) {
        return text;
    }
    public static String decrypt(String text, short key1) {
        return text;
    }
    public static String rotateString(String text, short key1) {
        return text;
    }
}
