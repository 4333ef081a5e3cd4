package sdk.pendo.io.models;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** A session's visitor and account, with their data, as PendoCore and the session senders read them. */
public class SessionData {
    private static SessionData persisted;

    private String visitorId;
    private String accountId;
    private Map<String, Object> visitorData;
    private Map<String, Object> accountData;
    private Map<String, Map<String, Object>> visitorExternalData;
    private Map<String, Map<String, Object>> accountExternalData;

    public SessionData() {
    }

    public SessionData(String accountId, String visitorId, Map<String, Object> visitorData,
            Map<String, Object> accountData) {
        this.accountId = accountId;
        this.visitorId = visitorId;
        this.visitorData = visitorData;
        this.accountData = accountData;
    }

    public String getVisitorId() { return visitorId; }
    public void setVisitorId(String visitorId) { this.visitorId = visitorId; }
    public String getAccountId() { return accountId; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
    public Map<String, Object> getVisitorData() { return visitorData; }
    public void setVisitorData(Map<String, Object> visitorData) { this.visitorData = visitorData; }
    public Map<String, Object> getAccountData() { return accountData; }
    public void setAccountData(Map<String, Object> accountData) { this.accountData = accountData; }
    public Map<String, Map<String, Object>> getVisitorExternalData() { return visitorExternalData; }
    public void setVisitorExternalData(Map<String, Map<String, Object>> data) { this.visitorExternalData = data; }
    public Map<String, Map<String, Object>> getAccountExternalData() { return accountExternalData; }
    public void setAccountExternalData(Map<String, Map<String, Object>> data) { this.accountExternalData = data; }

    /** A plain session carries no token. */
    public boolean isJwtModeOn() {
        return false;
    }

    public void setAndMergeVisitorData(Map<String, Object> data) {
        visitorData = merged(visitorData, data);
    }

    public void setAndMergeAccountData(Map<String, Object> data) {
        accountData = merged(accountData, data);
    }

    /** Keeps this session as the last one stored. */
    public void persistData() {
        persisted = this;
    }

    public static SessionData getPersisted() {
        return persisted;
    }

    /** A copy whose data keys are lower-cased, keys equal but for case kept once (the first). */
    public SessionData removeDuplicatesAndTransformKeys() {
        return withData(dedup(visitorData, true), dedup(accountData, true));
    }

    /** A copy whose data keeps one of the keys equal but for case, under its own spelling. */
    public SessionData removeDuplicatesKeepingOriginalKeys() {
        return withData(dedup(visitorData, false), dedup(accountData, false));
    }

    private SessionData withData(Map<String, Object> visitor, Map<String, Object> account) {
        SessionData copy = new SessionData(accountId, visitorId, visitor, account);
        copy.visitorExternalData = visitorExternalData;
        copy.accountExternalData = accountExternalData;
        return copy;
    }

    private static Map<String, Object> merged(Map<String, Object> old, Map<String, Object> data) {
        Map<String, Object> result = old == null ? new HashMap<>() : new HashMap<>(old);
        if (data != null) {
            result.putAll(data);
        }
        return result;
    }

    private static Map<String, Object> dedup(Map<String, Object> data, boolean transform) {
        if (data == null) {
            return null;
        }
        Map<String, String> seen = new HashMap<>();
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            String key = entry.getKey();
            String lower = key == null ? null : key.toLowerCase(Locale.ROOT);
            if (seen.containsKey(lower)) {
                continue;
            }
            seen.put(lower, key);
            result.put(transform ? lower : key, entry.getValue());
        }
        return result;
    }
}
