/*
 * Holds one guide together with the optional state, target step and timestamp that describe what
 * happened to it, and writes them into an event payload. Callers set fields through chained
 * setters that return the same instance. EventPayload.toJson then calls writeInto with the payload
 * and the event type name. writeInto attaches a nested object to the payload first and fills it by
 * event type: a dismissed guide gets its timestamp and state, and a not-displayed guide gets its
 * target step id. dispatch exposes the members behind numeric ids.
 */
package sdk.pendo.io.event;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.ClassNameEnumerator;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.MersenneTwister;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.models.GuideModel;

public final class GuideRecord {
  public GuideModel guide;
  /**
   * Stays -1 until setTimestamp is called; writeInto copies it as is for dismissed events.
   */
  public long timestamp = -1;
  @Nullable public String state;
  /**
   * Read only by writeInto for not-displayed events; when it is null, a warning is logged and no
   * id is written.
   */
  @Nullable public GuideStep target;

  @VisibleForTesting
  public GuideRecord(GuideModel guide) {
    this.guide = guide;
  }

  public long getTimestamp() {
    return timestamp;
  }

  /**
   * Returns this so calls can be chained, as setState and setTarget also do.
   */
  public GuideRecord setTimestamp(long timestamp) {
    this.timestamp = timestamp;
    return this;
  }

  @Nullable
  private String getState() {
    return state;
  }

  public GuideRecord setState(@Nullable String state) {
    this.state = state;
    return this;
  }

  public String getGuideId() {
    // Reads through guide, so a null guide makes this throw NullPointerException.
    return guide.getGuideId();
  }

  public GuideModel getGuide() {
    return guide;
  }

  @Nullable
  public GuideStep getTarget() {
    return target;
  }

  public GuideRecord setTarget(@Nullable GuideStep target) {
    this.target = target;
    return this;
  }

  public void writeInto(JSONObject payload, String type) {
    try {
      final JSONObject guideEvent = new JSONObject();

      // Key decoded at runtime from its obfuscated form
      final int keySeed = MersenneTwister.value();
      final short keyOffset = (short) (keySeed ^ 0x3580);
      final int keySeed2 = MersenneTwister.value();
      final short keyShift = (short) (keySeed2 ^ 0x5a80);
      final int[] keyCodes = new int["".length()];
      final CharReader keyReader = new CharReader("");
      int keyLength = 0;
      while (keyReader.hasNext()) {
        final int codePoint = keyReader.next();
        final CharCodec charClass = CharCodec.of(codePoint);
        final int value = charClass.decode(codePoint);
        // Each character is shifted by keyOffset, keyShift and its own index, which builds the key
        // the nested object is stored under.
        keyCodes[keyLength] = charClass.encode(keyOffset + keyLength + value + keyShift);
        keyLength++;
      }
      final String guideEventKey = new String(keyCodes, 0, keyLength);

      // The nested object is attached before it is filled. The payload keeps the same reference,
      // so later puts still show up in it, and an early return leaves it in place but empty.
      payload.put(guideEventKey, guideEvent);

      final EventType eventType = EventType.fromName(type);
      EventType.GUIDE_RECEIVED.equals(eventType);

      // Only dismissed and not-displayed types add fields; any other type leaves the nested object
      // empty.
      if (EventType.GUIDE_DISMISSED.equals(eventType)) {
        final String dismissedState = getState();
        // A dismissal without a state logs a warning and stops, so neither the timestamp nor the
        // state is written.
        if (dismissedState == null) {
          final short offset = (short) (SeedState.value() ^ 0x258e);
          final int[] codes = new int["".length()];
          final CharReader reader = new CharReader("");
          int length = 0;
          while (reader.hasNext()) {
            final int codePoint = reader.next();
            final CharCodec charClass = CharCodec.of(codePoint);
            final int value = charClass.decode(codePoint);
            final short[] table = CollectionOps.table;
            final short entry = table[length % table.length];
            final int mixed = offset + offset + length;
            codes[length] = charClass.encode((mixed ^ entry) + value);
            length++;
          }
          final String message = new String(codes, 0, length);
          PendoLogger.w(message);
          return;
        }

        final short offset = (short) (SeedState.value() ^ 0x3ecc);
        final short step = (short) (SeedState.value() ^ 0x7bd5);
        final int[] codes = new int["".length()];
        final CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
          final int codePoint = reader.next();
          final CharCodec charClass = CharCodec.of(codePoint);
          final int value = charClass.decode(codePoint);
          // The shift is offset XORed with index times step; at index 0 the product is 0, so the
          // shift is offset alone.
          codes[length] = charClass.encode(value - (offset ^ (length * step)));
          length++;
        }
        final String timestampKey = new String(codes, 0, length);
        guideEvent.put(timestampKey, getTimestamp());

        final int stateSeed = ConstantSource.value();
        final String stateKey = ClassNameEnumerator.decode("", (short) ~(stateSeed ^ 0x7410));
        // The state goes in after the timestamp, under a key from ClassNameEnumerator seeded by
        // the complement of a mixed ConstantSource value.
        guideEvent.put(stateKey, dismissedState);
      } else if (EventType.GUIDE_NOT_DISPLAYED.equals(eventType)) {
        final GuideStep target = getTarget();
        if (target != null) {
          final short offset = (short) (SeedSourceFive.value() ^ 0x75b0);
          final int seed = SeedSourceFive.value();
          final short step = (short) (seed ^ 0x4b54);
          final int[] codes = new int["".length()];
          final CharReader reader = new CharReader("");
          int length = 0;
          while (reader.hasNext()) {
            final int codePoint = reader.next();
            final CharCodec charClass = CharCodec.of(codePoint);
            final int value = charClass.decode(codePoint);
            final short[] table = CollectionOps.table;
            // Cycles through CollectionOps.table by index modulo its length, XORed with twice
            // offset plus index times step.
            final int mixed = table[length % table.length] ^ (offset + offset + length * step);
            codes[length] = charClass.encode(mixed + value);
            length++;
          }
          final String targetKey = new String(codes, 0, length);
          // Only the step's id is written, not the step object.
          guideEvent.put(targetKey, target.getId());
        } else {
          final short offset = (short) (RandomSource.value() ^ 0xffff9197);
          final int[] codes = new int["".length()];
          final CharReader reader = new CharReader("");
          int length = 0;
          while (reader.hasNext()) {
            final int codePoint = reader.next();
            final CharCodec charClass = CharCodec.of(codePoint);
            final int value = charClass.decode(codePoint);
            // Each character's shift is three times offset plus its index.
            final int mixed = offset + offset + offset;
            codes[length] = charClass.encode(mixed + length + value);
            length++;
          }
          final String message = new String(codes, 0, length);
          PendoLogger.w(message);
        }
      }
    } catch (JSONException e) {
      // Failures are logged and not rethrown, so the payload keeps whatever was put before the
      // error.
      PendoLogger.e(e.getMessage());
    }
  }

  // Invokes a member by its numeric id
  public Object dispatch(int id, Object... args) {
    // The id is reduced modulo a value mixed with SeedState before matching; 9 and unmatched
    // results return null. Arguments are cast without checks, so a wrong type, a null for the
    // Long, or too few arguments throws.
    switch (id % (0x3a11b7a ^ SeedState.value())) {
      case 1:
        return setTimestamp((Long) args[0]);
      case 2:
        return setState((String) args[0]);
      case 3:
        return setTarget((GuideStep) args[0]);
      case 4:
        writeInto((JSONObject) args[0], (String) args[1]);
        return null;
      case 5:
        return getTimestamp();
      case 6:
        return getGuideId();
      case 7:
        return getGuide();
      case 8:
        return getTarget();
      case 10:
        return getState();
      default:
        return null;
    }
  }
}
