package sdk.pendo.io.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.pendo.io.events.Hub;

/**
 * The session store as PendoCore's restoreStoredSession reads it: the stored keys, from the SDK's preferences
 * (file and key names are hidden strings, "" undecoded); the app-state hub delivers the latest state.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionStoreTest {

    @Test
    public void storedKeysReadFromPreferences() {
        DeviceHelper.getApplication(RuntimeEnvironment.getApplication());
        assertNull(SessionStore.getSessionKey());
        SharedPrefsHelper.putStringPref("", "", "v-1", true);
        String session = SessionStore.getSessionKey();
        System.out.println("stored session key: " + session + " account key: " + SessionStore.getAccountKey());
        assertEquals("v-1", session);
    }

    @Test
    public void hubDeliversTheLatestAppState() {
        Hub.getInstance().setAppState(Hub.AppState.IN_BACKGROUND);
        StringBuilder got = new StringBuilder();
        Hub.getInstance().getStateObservable().a(state -> got.append(state).append(' '), Throwable::printStackTrace);
        Hub.getInstance().setAppState(Hub.AppState.IN_FOREGROUND);
        System.out.println("app states: " + got);
        assertEquals("IN_BACKGROUND IN_FOREGROUND ", got.toString());
    }
}
