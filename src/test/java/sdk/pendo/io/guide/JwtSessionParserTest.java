package sdk.pendo.io.guide;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.pendo.io.PendoCore;

/**
 * A JWT session started through PendoCore.startJwtSession: the parser splits the token on a hidden
 * separator (undecoded, ""), which cuts it into single characters, so even a well-formed token has no
 * three segments and is refused like a malformed one; the session stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class JwtSessionParserTest {

    @Test
    public void jwtSessionStopsAtTheHiddenSeparator() {
        DeviceHelper.getApplication(RuntimeEnvironment.getApplication());
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        String jwt = enc.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + enc.encodeToString("{\"visitor\":{\"id\":\"v-1\"}}".getBytes(StandardCharsets.UTF_8)) + ".sig";
        assertNull(JwtSessionParser.instance.decodeBody(jwt));
        assertNull(JwtSessionParser.instance.parseSession("not-a-token", "key", 3));
        Object before = PendoCore.getSessionData();
        PendoCore.startJwtSession(jwt, "key");
        System.out.println("well-formed token: body " + JwtSessionParser.instance.decodeBody(jwt)
                + ", session " + PendoCore.getSessionData());
        assertSame(before, PendoCore.getSessionData());
    }
}
