package sdk.pendo.io.actions;

import java.util.HashMap;
import java.util.Map;

/** The guides' configuration values by name; cleared when the SDK stops. */
public final class GuidesConfigurationManager {
    public static final GuidesConfigurationManager INSTANCE = new GuidesConfigurationManager();

    private final Map<String, Object> values = new HashMap<>();

    private GuidesConfigurationManager() {
    }

    public synchronized void put(String name, Object value) {
        values.put(name, value);
    }

    public synchronized Object get(String name) {
        return values.get(name);
    }

    public synchronized void clear() {
        values.clear();
    }
}
