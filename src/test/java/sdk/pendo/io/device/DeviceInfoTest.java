package sdk.pendo.io.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.pendo.io.PendoCore;
import sdk.pendo.io.deviceinfo.ScreenInfo;

/**
 * The device info the SDK registers: the build fields are collected, then the screen collector stops at
 * its window service, whose name is hidden (getSystemService("") gives null).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void deviceFieldsCollectedUntilScreenServiceName() {
        PendoCore.hostApplication = RuntimeEnvironment.getApplication();
        DeviceInfoCollector collector = DeviceInfoCollector.Companion.getInstance();
        JSONObject build = new JSONObject();
        collector.collectors[0].populateJson(build);
        System.out.println("build fields (keys hidden, last one kept): " + build);
        assertEquals(android.os.Build.BOARD, build.optString(""));

        NullPointerException stop = assertThrows(NullPointerException.class, () -> collector.addFields(new JSONObject()));
        System.out.println("device info stops: " + stop.getMessage() + " at " + stop.getStackTrace()[0]);
        assertEquals(ScreenInfo.class.getName(), stop.getStackTrace()[0].getClassName());
    }

    @Test
    public void noPackageNameWithoutContext() {
        PendoCore.appContext = null;
        InfoCollector collector = new InfoCollector() {
            @Override
            public void addFields(JSONObject json) {
            }
        };
        collector.populateJson(new JSONObject());
        assertEquals("", collector.packageName);
    }
}
