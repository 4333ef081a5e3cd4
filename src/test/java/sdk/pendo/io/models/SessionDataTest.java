package sdk.pendo.io.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;
import org.junit.Test;

/** Session models: a token session read with Gson and copied; data merged and its keys deduplicated. */
public class SessionDataTest {

    @Test
    public void tokenSessionReadAndCopied() {
        JWTSessionData data = new Gson().fromJson(
                "{\"visitorId\":\"v-1\",\"accountId\":\"a-1\",\"jwt\":\"h.p.s\",\"signingKeyName\":\"k1\"}",
                JWTSessionData.class);
        JWTSessionData copy = data.copy();
        System.out.println("token session copy: " + copy.getVisitorId() + " " + copy.getAccountId() + " "
                + copy.getJwt() + " " + copy.getSigningKeyName() + " jwt mode " + copy.isJwtModeOn());
        assertEquals("v-1", copy.getVisitorId());
        assertEquals("k1", copy.getSigningKeyName());
        assertTrue(copy.isJwtModeOn());
        assertFalse(new SessionData().isJwtModeOn());
    }

    @Test
    public void dataMergedAndKeysDeduplicated() {
        Map<String, Object> visitor = new LinkedHashMap<>();
        visitor.put("Plan", "gold");
        visitor.put("plan", "silver");
        SessionData data = new SessionData("a-1", "v-1", visitor, null);
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("seats", 3);
        data.setAndMergeAccountData(extra);
        SessionData lower = data.removeDuplicatesAndTransformKeys();
        SessionData kept = data.removeDuplicatesKeepingOriginalKeys();
        System.out.println("deduplicated: " + lower.getVisitorData() + " " + kept.getVisitorData() + " account " + data.getAccountData());
        assertEquals("{plan=gold}", lower.getVisitorData().toString());
        assertEquals("{Plan=gold}", kept.getVisitorData().toString());
        assertEquals(3, data.getAccountData().get("seats"));
    }
}
