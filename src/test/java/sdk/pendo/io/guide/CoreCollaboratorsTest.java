package sdk.pendo.io.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.pendo.io.jwt.TokenException;
import sdk.pendo.io.models.AppKeyData;
import sdk.pendo.io.network.responses.validators.JsonWebTokenValidator;
import sdk.pendo.io.session.SessionController;

/** PendoCore's collaborators, used the way PendoCore calls them (PendoCore itself does not compile yet). */
@RunWith(RobolectricTestRunner.class)
public class CoreCollaboratorsTest {

    private static String token(String payload) {
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        return enc.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + enc.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".sig";
    }

    @Test
    public void appKeyTokenReadAsPendoCoreValidatesIt() {
        String json = JsonWebTokenValidator.INSTANCE.validate(token("{\"key\":\"k-1\",\"dataCenter\":\"eu\"}"));
        AppKeyData data = new Gson().fromJson(json, AppKeyData.class);
        System.out.println("app key payload: " + json + " -> " + data.getKey() + " " + data.getDataCenter());
        assertEquals("k-1", data.getKey());
        assertEquals("eu", data.getDataCenter());
        try {
            JsonWebTokenValidator.INSTANCE.validate("not-a-token");
            fail();
        } catch (IllegalArgumentException e) {
            System.out.println("malformed app key: " + e.getMessage());
        }
        // a payload outside base64url throws the validator's own exception, which ResponseListener catches
        assertThrows(TokenException.class, () -> JsonWebTokenValidator.INSTANCE.validate("a.b*c.d"));
    }

    @Test
    public void preferencesKeptInTheHostApplication() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app, DeviceHelper.getApplication(app));
        SharedPrefsHelper.putStringPref("store", "visitor", "v-1", true);
        SharedPrefsHelper.putStringSetPref("store", "guides", Collections.singleton("g-1"), true);
        System.out.println("stored: " + SharedPrefsHelper.getPrefs("store").getAll() + " host " + DeviceHelper.getHostAppId());
        assertEquals("v-1", SharedPrefsHelper.getPrefs("store").getString("visitor", null));
        assertEquals(Collections.singleton("g-1"), SharedPrefsHelper.getStringSetPref("store", "guides"));
        SharedPrefsHelper.removePref("store", "visitor");
        assertNull(SharedPrefsHelper.getPrefs("store").getString("visitor", null));
    }

    @Test
    public void sessionStartReachesTheFirstStartedSubscriber() {
        List<Object> got = new ArrayList<>();
        // PendoCore: SessionController.observeSessionStarted().a(PendoCore::filterSessionStarted).g() then .a(observer)
        SessionController.observeSessionStarted().a(value -> value).g().source.subscribe(got::add);
        SessionController.getInstance().startSession(false);
        SessionController.getInstance().startSession(true);
        SessionController.getInstance().startSession(true);
        System.out.println("session started delivered: " + got);
        assertEquals(Collections.singletonList(Boolean.TRUE), got);
        assertTrue(got.get(0) instanceof Boolean);
    }
}
