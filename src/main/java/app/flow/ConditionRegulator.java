package app.flow;

// String-hiding decoder: hands back the text it is given, undecoded (GUIDE.md).
public final class ConditionRegulator {
    public static String fun(String text, short key1) {
        return text;
    }
}
