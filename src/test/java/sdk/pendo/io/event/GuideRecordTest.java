package sdk.pendo.io.event;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.pendo.io.models.GuideModel;

/** A guide event's fields written into its nested object of the event payload (its keys are hidden: each is ""). */
@RunWith(RobolectricTestRunner.class)
public class GuideRecordTest {

    @Test
    public void dismissedStateInTheGuideEvent() throws Exception {
        JSONObject payload = new JSONObject();
        new GuideRecord(new GuideModel("guide-1")).setTimestamp(5L).setState("closed")
                .writeInto(payload, EventType.GUIDE_DISMISSED.getName());
        System.out.println("dismissed payload: " + payload);
        assertEquals("closed", payload.getJSONObject("").getString(""));
    }
}
