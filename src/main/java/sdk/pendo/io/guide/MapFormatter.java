package sdk.pendo.io.guide;

import java.util.Map;

/** A map as text, for log messages. */
public final class MapFormatter {
    private MapFormatter() {
    }

    public static String format(Map<String, ?> map) {
        return String.valueOf(map);
    }
}
