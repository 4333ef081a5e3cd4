package sdk.pendo.io.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.pendo.io.PendoCore;
import sdk.pendo.io.guide.DeviceHelper;
import sdk.pendo.io.killswitch.KillSwitchManager;

/**
 * Tracked events go through the session's batching to the analytics manager, which writes the batch to its
 * memory buffer (the payloads' keys are hidden, so each holds one "" entry): that buffer's file name is hidden (""), so it has no file; its worker
 * still starts, where the append stops at a hidden charset name.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackEventQueueTest {

    @Test
    public void trackedEventsBatchedToTheBufferWithoutFile() throws Exception {
        PendoCore.hostApplication = DeviceHelper.getApplication(RuntimeEnvironment.getApplication());
        PendoCore.appContext = PendoCore.hostApplication;
        PendoCore.sessionStarted = true;
        KillSwitchManager.keyMatches = true; // its own check stops at a hidden charset name
        List<JSONObject> queued = new CopyOnWriteArrayList<>();
        SessionManager.getInstance().getSessionSubject().a(queued::add, Throwable::printStackTrace);
        for (int i = 0; i < 3; i++) {
            PendoCore.track("checkout", Collections.singletonMap("total", i));
        }
        FileBuffer memory = AnalyticsEventManager.getInstance().memoryBuffer;
        for (int wait = 0; wait < 50 && !memory.scheduled; wait++) {
            Thread.sleep(100);
        }
        System.out.println("queued: " + queued + "; memory buffer flush scheduled " + memory.scheduled
                + ", file " + memory.file + ", worker " + memory.worker);
        KillSwitchManager.keyMatches = null; // later test classes share the SDK's statics
        PendoCore.sessionStarted = false;
        assertEquals(3, queued.size());
        assertTrue(memory.scheduled);
        assertNull(memory.file);
        assertNotNull(memory.worker);
    }

    @Test
    public void bufferWhoseFileCannotBeCreatedStillTakesAFlush() {
        PendoCore.appContext = RuntimeEnvironment.getApplication();
        FileBuffer buffer = new FileBuffer("missing-dir/buffer", 5, 5, -1f, 0.8f, force -> { });
        assertNull(buffer.file);
        buffer.flush(false);
        assertNotNull(buffer.worker);
        buffer.close();
    }
}
