package app.flow;

import kotlin.text.StringsKt;

// Written from its caller (StaticUtils' replace default, which passes a string, the old and new text and
// whether case is ignored): the stdlib's replace of every occurrence.
public final class CallbackExceptionHandler {
    public static Object dispatchText(int op, Object... args) {
        switch (op % (0x3a11b7a ^ SeedState.getSeed())) {
            case 6:
                return StringsKt.replace((String) args[0], (String) args[1], (String) args[2], (Boolean) args[3]);
            default:
                return null;
        }
    }
}
