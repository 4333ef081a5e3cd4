package sdk.pendo.io.guide;

import java.util.HashMap;
import java.util.Map;

/** Entries moved out of the session store's pending list: a value by key. */
public final class EntryStore {
    private static final Map<String, String> entries = new HashMap<>();

    private EntryStore() {
    }

    public static synchronized void put(String key, String value) {
        entries.put(key, value);
    }

    public static synchronized String get(String key) {
        return entries.get(key);
    }
}
