package sdk.pendo.io.event;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/** An event as the session manager first records it: a guide's record, tracked properties, or nothing yet. */
public final class EventRecord {
  @Nullable public final GuideRecord guideRecord;
  @Nullable public final JSONObject properties;

  public EventRecord(GuideRecord guideRecord) {
    this.guideRecord = guideRecord;
    this.properties = null;
  }

  public EventRecord(JSONObject properties) {
    this.guideRecord = null;
    this.properties = properties;
  }

  public EventRecord() {
    this.guideRecord = null;
    this.properties = null;
  }
}
