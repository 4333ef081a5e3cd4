package app.flow;

// String-hiding decoder: hands back the text it is given, undecoded (GUIDE.md).
public final class ArgChecker {
    public static String check(String text, short key1, short key2) {
        return text;
    }
    public static String decode(String text, short key1) {
        return text;
    }
    public static String decode(String text, short key1, short key2) {
        return text;
    }
    public static String decodeArg(String text, short key1, short key2) {
        return text;
    }
    public static String decodeArgs(String text, short key1, short key2) {
        return text;
    }
    public static String decodeString(String text, short key1) {
        return text;
    }
    public static String decodeString(String text, short key1, short key2) {
        return text;
    }
    public static String decodeText(String text, short key1) {
        return text;
    }
    public static String decodeText(String text, short key1, short key2) {
        return text;
    }
    public static String decodeValue(String text, short key1, short key2) {
        return text;
    }
    public static String fieldName(String text, short key1, short key2) {
        return text;
    }
    public static String unscrambleC(String text, short key1) {
        return text;
    }
    public static String unscrambleC(String text, short key1, short key2) {
        return text;
    }

    // Adds an array's elements to a collection, picked by the code modulo a runtime key
    @SuppressWarnings("unchecked")
    public static Object mapTo(int code, Object... args) {
        switch (code % (0x3a11b7a ^ SeedState.getSeed())) {
        case 7: {
            java.util.Collection<Object> target = (java.util.Collection<Object>) args[1];
            java.util.Collections.addAll(target, (Object[]) args[0]);
            return target;
        }
        default:
            return null;
        }
    }
}
