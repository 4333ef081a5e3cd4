/*
 * Builds the JSON body for one tracked event from a TrackerEvent plus either a tracking-properties
 * object or a GuideRecord. toJson writes into a fresh JSONObject in a fixed order: the timestamp,
 * an optional screen id, the guide record's nested object, every property, every metadata entry,
 * then the tag. A later put with the same key replaces the earlier value. Fields are public and
 * mutable, so toJson writes whatever they hold when it runs. dispatch reaches toJson through a
 * numeric id.
 */
package sdk.pendo.io.event;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Iterator;

import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.CollectionOps;
import app.flow.CombineFlow;
import app.flow.ArrayIterable;
import app.flow.RandomSource2;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.MersenneTwister;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.pendo.io.backcapture.ScreenTracker;
import sdk.pendo.io.logging.PendoLogger;

public class EventPayload {
  public final String eventName;
  public long timestamp = -1;
  public final JSONObject metadata;
  @Nullable public String tag;
  @Nullable public JSONObject properties;
  @Nullable public GuideRecord guideRecord;

  /**
   * Used for plain tracking events: properties is set and guideRecord stays null, so toJson skips
   * the guide step.
   */
  public EventPayload(JSONObject trackingEvent, TrackerEvent event) {
    this.properties = trackingEvent;
    this.eventName = event.getType();
    this.metadata = event.getPayload();
    this.tag = event.getName();
    this.timestamp = event.getTimestamp();
  }

  /**
   * Used for guide events: guideRecord is set and properties stays null, so toJson skips both the
   * marker check and the property copy.
   */
  public EventPayload(GuideRecord guideEvent, TrackerEvent event) {
    this.guideRecord = guideEvent;
    this.eventName = event.getType();
    this.metadata = event.getPayload();
    this.tag = event.getName();
    this.timestamp = event.getTimestamp();
  }

  public JSONObject toJson() {
    final JSONObject payload = new JSONObject();
    try {
      if (eventName != null) {
        eventName.equals(EventType.TRACK_EVENT.getName());
      }

      // Add timestamp
      final int timestampSeed = ConstantProvider485.value();
      // The key comes from CombineFlow.decode with a seed mixed from ConstantProvider485; the
      // value is the event's timestamp, which replaced the -1 default in the constructor.
      final String timestampKey = CombineFlow.decode("", (short) (timestampSeed ^ 0x5a48));
      payload.put(timestampKey, timestamp);

      if (properties != null) {
        final String propertiesText = properties.toString();

        // Marker decoded at runtime from its obfuscated form
        final short offset = (short) (RandomSource2.value() ^ 0xfffff8cf);
        final short step = (short) (RandomSource2.value() ^ 0xffffc58e);
        final int[] codes = new int["".length()];
        final CharReader reader = new CharReader("");
        int length = 0;
        // Rebuilds the marker one code point at a time, shifting each by offset plus its index and
        // then by step, so the result depends on both seeds.
        while (reader.hasNext()) {
          final int codePoint = reader.next();
          final CharCodec charClass = CharCodec.of(codePoint);
          final int value = charClass.decode(codePoint);
          final int mixed = offset + length;
          codes[length] = charClass.encode(value - mixed + step);
          length++;
        }
        final String marker = new String(codes, 0, length);

        // The current screen id is added only when the serialized properties contain the marker
        // text.
        if (propertiesText.contains(marker)) {
          final short first = (short) (MersenneTwister.value() ^ 0x440d);
          final int seed = MersenneTwister.value();
          final String screenKey = ArrayIterable.decode("", first, (short) (seed ^ 0x3588));
          payload.put(screenKey, ScreenTracker.instance.getCurrentScreenId());
        }
      }

      // Add guides or property to the payload
      if (guideRecord != null) {
        // The guide record attaches its own nested object to this same payload, filled according
        // to the event type.
        guideRecord.writeInto(payload, eventName);
      }

      if (properties != null) {
        Iterator<String> keys = properties.keys();
        if (keys != null) {
          while (keys.hasNext()) {
            String key = keys.next();
            // Properties are copied after the guide data, so a property whose key matches an
            // earlier key replaces that value.
            payload.put(key, properties.get(key));
          }
        }
      }

      if (metadata != null) {
        Iterator<String> keys = metadata.keys();
        if (keys != null) {
          while (keys.hasNext()) {
            String key = keys.next();
            // Metadata is copied after properties, so it wins over a property with the same key.
            payload.put(key, metadata.get(key));
          }
        }
      }

      // A null or empty tag is left out entirely.
      if (!TextUtils.isEmpty(tag)) {
        final short offset = (short) (ConstantProvider485.value() ^ 0x47f7);
        final int[] codes = new int["".length()];
        final CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
          final int codePoint = reader.next();
          final CharCodec charClass = CharCodec.of(codePoint);
          final int value = charClass.decode(codePoint);
          final short[] table = CollectionOps.table;
          final short entry = table[length % table.length];
          final int mixed = offset + length;
          // Each character's shift is offset plus its index, XORed with a CollectionOps.table
          // entry picked by index modulo the table length.
          codes[length] = charClass.encode(value - (mixed ^ entry));
          length++;
        }
        final String tagKey = new String(codes, 0, length);
        payload.put(tagKey, tag);
      }

    } catch (JSONException e) {
      PendoLogger.e(e.getMessage());
      // Any JSON failure is logged and the whole result is dropped, so callers must handle a null
      // return.
      return null;
    }
    return payload;
  }

  // Invokes a member by its numeric id
  public Object dispatch(int id, Object... args) {
    // The id is reduced modulo a value mixed with SeedState; only a result of 1 reaches toJson,
    // and every other result returns null.
    switch (id % (0x3a11b7a ^ SeedState.value())) {
      case 1:
        return toJson();
      default:
        return null;
    }
  }
}
