package app.flow;

import kotlin.text.StringsKt;

// Written from its caller (StaticUtils' string test default, which passes a string, a second string and
// whether case is ignored, and takes a boolean): the stdlib's startsWith.
public final class IndexedChannelCollector {
    public static Object dispatchHelper(int op, Object... args) {
        switch (op % (0x3a11b7a ^ SeedState.getSeed())) {
            case 2:
                return StringsKt.startsWith((String) args[0], (String) args[1], (Boolean) args[2]);
            default:
                return null;
        }
    }
}
