package sdk.pendo.io.models;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** The visitor's and account's data that every event carries, kept up to date with the session. */
public class GlobalEventProperties {
    private final Map<String, Object> visitorProperties = new HashMap<>();
    private final Map<String, Object> accountProperties = new HashMap<>();
    private List<String> promotedMetadataKeys;

    /** From now on only these keys of the data become properties (all keys while none are set); refreshed from the session. */
    public synchronized void setPromotedMetadataKeys(List<String> keys, SessionData sessionData) {
        promotedMetadataKeys = keys;
        clearAndUpdateGlobalEventProperties(sessionData);
    }

    private void putPromoted(Map<String, Object> properties, Map<String, Object> data) {
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            if (promotedMetadataKeys == null || promotedMetadataKeys.contains(entry.getKey())) {
                properties.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /** Drops the properties and takes the session's data (none for a null session). */
    public synchronized void clearAndUpdateGlobalEventProperties(SessionData sessionData) {
        visitorProperties.clear();
        accountProperties.clear();
        if (sessionData != null) {
            updateVisitorGlobalEventProperties(sessionData.getVisitorData());
            updateAccountGlobalEventProperties(sessionData.getAccountData());
        }
    }

    public synchronized void updateVisitorGlobalEventProperties(Map<String, Object> data) {
        if (data != null) {
            putPromoted(visitorProperties, data);
        }
    }

    public synchronized void updateAccountGlobalEventProperties(Map<String, Object> data) {
        if (data != null) {
            putPromoted(accountProperties, data);
        }
    }

    /** The account's then the visitor's properties in one JSON object (the visitor's win on a shared key). */
    public synchronized JSONObject getGlobalEventPropertiesJson() {
        Map<String, Object> all = new HashMap<>(accountProperties);
        all.putAll(visitorProperties);
        return new JSONObject(all);
    }
}
