package app.flow;

// String-hiding decoder: hands back the text it is given, undecoded (GUIDE.md).
public final class ArrayIterable {
    public static String decode(String text, short key1) {
        return text;
    }
    public static String decode(String text, short key1, short key2) {
        return text;
    }
    public static String decodePair(String text, short key1, short key2) {
        return text;
    }
    public static String decodeSingleKey(String text, short key1) {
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
    public static String decodeTextWithKeys(String text, short key1, short key2) {
        return text;
    }
    public static String decryptClassName(String text, short key1) {
        return text;
    }
    public static String decryptString(String text, short key1) {
        return text;
    }
    public static String decryptString(String text, short key1, short key2) {
        return text;
    }
    public static String parseText(String text, short key1, short key2) {
        return text;
    }

    // A new mutable list of an iterable's elements, picked by the code modulo a runtime key
    public static Object dispatchOp(int code, Object... args) {
        switch (code % (0x3a11b7a ^ SeedState.getSeed())) {
        case 5: {
            java.util.List<Object> list = new java.util.ArrayList<>();
            for (Object element : (Iterable<?>) args[0])
                list.add(element);
            return list;
        }
        default:
            return null;
        }
    }
}
