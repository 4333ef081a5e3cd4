package app.flow;

// String-hiding decoder: hands back the text it is given, undecoded (GUIDE.md).
public final class StringDecryptor {
    public static String decryptString(String text, short key1) {
        return text;
    }
    public static String decryptString(String text, short key1, short key2) {
        return text;
    }
}
