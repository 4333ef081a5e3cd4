package sdk.pendo.io.killswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.pendo.io.Pendo;
import sdk.pendo.io.PendoCore;
import sdk.pendo.io.guide.AppSettings;
import sdk.pendo.io.network.responses.AuthTokenErrorResponse;
import sdk.pendo.io.network.responses.validators.JsonWebTokenValidator;

/**
 * The kill switch a refused request's signed body carries: it applies to the SDK's own version and not to
 * others. Its check on a 451 (checkWithRetry) saves the token under a hidden charset name (undecoded, "")
 * and so falls back to a retry; the check before launch (isBlockedByServer) stops at the device id's hidden
 * charset name.
 */
@RunWith(RobolectricTestRunner.class)
public class KillSwitchManagerTest {

    private static String token(String version) {
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        String payload = "{\"errorId\":7,\"killSwitchModel\":{\"affectedVersions\":[\"" + version + "\"]}}";
        return enc.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + enc.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".sig";
    }

    private static AuthTokenErrorResponse read(String token) {
        return PendoCore.GSON.fromJson(JsonWebTokenValidator.INSTANCE.validate(token), AuthTokenErrorResponse.class);
    }

    @Test
    public void killSwitchAppliesToTheSdkVersion() {
        PendoCore.initCalled.set(false); // the sandbox keeps the SDK's statics from earlier test classes
        PendoCore.initialize(RuntimeEnvironment.getApplication(), "key", new Pendo.PendoInitParams(), false);
        String version = AppSettings.getSdkVersion();
        assertTrue(KillSwitchManager.shouldApplyKillSwitch(read(token(version))));
        assertFalse(KillSwitchManager.shouldApplyKillSwitch(read(token(version + ".1"))));
        ResponseBody body = ResponseBody.create(token(version), MediaType.get("application/json"));
        assertFalse(KillSwitchManager.getInstance().checkWithRetry(body, () -> { }));
        assertEquals(1, KillSwitchManager.failedAttempts);
        try {
            KillSwitchManager.isBlockedByServer();
            fail();
        } catch (IllegalCharsetNameException e) {
            System.out.println("SDK " + version + " switched off; 451 check retried; launch check stops at "
                    + java.util.Arrays.stream(e.getStackTrace()).filter(f -> f.getClassName().startsWith("sdk.")).findFirst().get());
        }
    }
}
