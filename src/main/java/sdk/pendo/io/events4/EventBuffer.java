/*
 * Keeps a bounded, first-in-first-out, in-memory log of key/value events behind one lazily created
 * shared instance. Each public method passes a numeric code and its arguments to a private
 * dispatcher. The dispatcher picks a case from the code's remainder modulo a value mixed with
 * SeedState.getSeed(). Its cases clear the list, set or read the size cap, add entries, set or
 * read the enabled flag, or turn the list into a JSON array. While GuideStateController reports a
 * preview, an added event is also built into a JSONObject and passed to DebugModeManager.logEvent.
 * Entries are stored only while the flag is true, and the oldest are dropped once the list grows
 * past maxSize.
 */
package sdk.pendo.io.events4;

import java.util.LinkedList;
import java.util.ListIterator;
import java.util.concurrent.atomic.AtomicBoolean;

import app.flow.ArgChecker;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.ConstantSource;
import app.flow.RandomSource;
import app.flow.RandomSource2;
import app.flow.SeedState;
import app.flow.StateTableRandom;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.pendo.io.capture2.DebugModeManager;
import sdk.pendo.io.guide2.GuideStateController;

public class EventBuffer {
    /**
     * Assigned only inside the synchronized block of the static dispatcher. It is volatile so that
     * a thread reading it as non-null outside the lock also sees the fully constructed object.
     */
    public static volatile EventBuffer instance;
    public static final Object lock = new Object();
    /**
     * The oldest entry sits at the head and the newest at the tail: adds append to the tail and
     * trimming removes from the head.
     */
    public LinkedList<LogEntry> entries;
    /**
     * Starts false, so nothing is stored until the flag is set to true. The atomic wrapper lets
     * one thread flip it while another reads it.
     */
    public AtomicBoolean enabled = new AtomicBoolean(false);
    /**
     * Upper bound on stored entries, compared against the list size after each add.
     */
    public int maxSize;

    public EventBuffer() {
        entries = new LinkedList<>();
        // Sets the starting cap of 60 entries through the same dispatch path that setMaxSize uses,
        // rather than writing the field directly.
        setMaxSize(60);
    }

    public static EventBuffer getInstance() {
        // Casts whatever the static dispatcher returns. Its only object-returning case is the lazy
        // creation of the shared instance; the default case returns null.
        return (EventBuffer) dispatchStatic(230503);
    }

    public final void clear() {
        dispatch(294077);
    }

    public void setMaxSize(int size) {
        dispatch(246390, Integer.valueOf(size));
    }

    public final void addEntry(String key, String value) {
        dispatch(194729, key, value);
    }

    public final void addEntryDetailed(String key, String value, String detail) {
        dispatch(23848, key, value, detail);
    }

    public final void setEnabled(boolean isEnabled) {
        dispatch(83459, Boolean.valueOf(isEnabled));
    }

    public final boolean isEnabled() {
        // Unboxes the dispatcher's result, so a null result from the default case throws
        // NullPointerException here.
        return ((Boolean) dispatch(210628)).booleanValue();
    }

    public int getMaxSize() {
        return ((Integer) dispatch(238447)).intValue();
    }

    /**
     * Each entry is written as its toString() text, not as a nested JSON object.
     */
    public final JSONArray toJson() {
        return (JSONArray) dispatch(19878);
    }

    // Routes call codes to their implementation.
    private Object dispatch(int i, Object... args) {
        Object result = null;
        // The case depends on the remainder of i modulo 0x3a11b7a XOR the current seed, so the
        // same code can reach a different case if the seed changes. Any remainder outside 1 to 8
        // returns null.
        switch (i % (0x3a11b7a ^ SeedState.getSeed())) {
            case 1:
                entries.clear();
                break;
            case 2:
                // Stored as given. The trim loops in the two add cases compare the list size
                // against it.
                maxSize = (Integer) args[0];
                break;
            case 3:
                {
                    String key = (String) args[0];
                    String value = (String) args[1];
                    // The debug object is built only during a guide preview. Storing in the list
                    // is decided separately, by the enabled flag further down.
                    if (GuideStateController.getInstance().isPreviewing()) {
                        JSONObject object = new JSONObject();
                        // Decode the field name for the value.
                        short valueSeed = (short) (RandomSource2.initAndGetInt() ^ 0xffff9aa5);
                        int[] valueChars = new int["".length()];
                        CharReader valueReader = new CharReader("");
                        int valueLength = 0;
                        while (valueReader.hasNext()) {
                            int codePoint = valueReader.next();
                            CharCodec charClass = CharCodec.forChar(codePoint);
                            int decoded = charClass.decode(codePoint);
                            int offset = valueSeed;
                            int carry = valueLength;
                            // Adds the position to the offset, using XOR for the bit sum and a
                            // left-shifted AND for the carry, until no carry is left. For offset 5
                            // and carry 3 the pairs go 6/2, 4/4, 0/8, 8/0, giving 8.
                            while (carry != 0) {
                                int sum = offset ^ carry;
                                carry = (offset & carry) << 1;
                                offset = sum;
                            }
                            // (a & b) + (a | b) equals a + b, so the stored character is
                            // encode(offset + decoded).
                            valueChars[valueLength] = charClass.encode((offset & decoded) + (offset | decoded));
                            // The same identity with 1 advances the length by exactly one.
                            valueLength = (valueLength & 1) + (valueLength | 1);
                        }
                        String valueName = new String(valueChars, 0, valueLength);
                        // A JSONException from any put abandons the debug object unlogged, and the
                        // list update below still runs.
                        try {
                            object.put(valueName, value);
                            // Decode the field name for the key.
                            short keySeed = (short) (RandomSource.nextInt() ^ 0xffffa930);
                            int[] keyChars = new int["".length()];
                            CharReader keyReader = new CharReader("");
                            int keyLength = 0;
                            while (keyReader.hasNext()) {
                                int codePoint = keyReader.next();
                                CharCodec charClass = CharCodec.forChar(codePoint);
                                int decoded = charClass.decode(codePoint);
                                // The key offset XORs a table entry, picked by position and
                                // wrapped with the modulo, with twice the seed plus the position.
                                short[] table = CollectionOps.table;
                                short tableEntry = table[keyLength % table.length];
                                int doubled = keySeed + keySeed;
                                int mixed = (doubled & keyLength) + (doubled | keyLength);
                                int offset = ~mixed & tableEntry | ~tableEntry & mixed;
                                keyChars[keyLength] = charClass.encode((offset & decoded) + (offset | decoded));
                                keyLength = (keyLength & 1) + (keyLength | 1);
                            }
                            String keyName = new String(keyChars, 0, keyLength);
                            object.put(keyName, key);
                            DebugModeManager.logEvent(object);
                        } catch (JSONException ignored) {
                        }
                    }
                    if (isEnabled()) {
                        // Whole seconds since the epoch; integer division truncates the
                        // milliseconds.
                        entries.add(new LogEntry(System.currentTimeMillis() / 1000L, key, value));
                        // Trims from the head until the size is at most maxSize. A loop is used
                        // because maxSize may have been lowered since the last add. With a cap of
                        // 0 the new entry is removed at once.
                        while (entries.size() > maxSize) {
                            entries.removeFirst();
                        }
                    }
                    break;
                }
            case 4:
                {
                    String key = (String) args[0];
                    String value = (String) args[1];
                    String detail = (String) args[2];
                    if (GuideStateController.getInstance().isPreviewing()) {
                        JSONObject object = new JSONObject();
                        short valueSeed = (short) (ConstantSource.getValue() ^ 0xffff9113);
                        int seed = ConstantSource.getValue();
                        // Here the value's field name comes from ArgChecker.decodeArg, given two
                        // seeds that are each mixed bitwise with a constant.
                        String valueName = ArgChecker.decodeArg("", valueSeed, (short) (~-31479 & seed | ~seed & ~0x7af6));
                        try {
                            object.put(valueName, value);
                            // Decode the field name for the key.
                            short keySeed = (short) (StateTableRandom.nextInt() ^ 0x5f53);
                            int[] keyChars = new int["".length()];
                            CharReader keyReader = new CharReader("");
                            int keyLength = 0;
                            while (keyReader.hasNext()) {
                                int codePoint = keyReader.next();
                                CharCodec charClass = CharCodec.forChar(codePoint);
                                int decoded = charClass.decode(codePoint);
                                // The carry loop adds the seed to itself, and the next line adds
                                // it once more, so the offset is three times the seed plus the
                                // position.
                                int offset = keySeed;
                                int carry = keySeed;
                                while (carry != 0) {
                                    int sum = offset ^ carry;
                                    carry = (offset & carry) << 1;
                                    offset = sum;
                                }
                                int tripled = offset + keySeed;
                                int shifted = (tripled & keyLength) + (tripled | keyLength);
                                keyChars[keyLength] = charClass.encode((shifted & decoded) + (shifted | decoded));
                                keyLength++;
                            }
                            String keyName = new String(keyChars, 0, keyLength);
                            object.put(keyName, key);
                            // Decode the field name for the detail.
                            short detailSeed = (short) (ConstantSource.getValue() ^ 0xffff9f96);
                            int[] detailChars = new int["".length()];
                            CharReader detailReader = new CharReader("");
                            int detailLength = 0;
                            while (detailReader.hasNext()) {
                                int codePoint = detailReader.next();
                                CharCodec charClass = CharCodec.forChar(codePoint);
                                int decoded = charClass.decode(codePoint);
                                // Twice the seed, plus the position added with the same carry
                                // loop.
                                int offset = detailSeed + detailSeed;
                                int carry = detailLength;
                                while (carry != 0) {
                                    int sum = offset ^ carry;
                                    carry = (offset & carry) << 1;
                                    offset = sum;
                                }
                                detailChars[detailLength] = charClass.encode(offset + decoded);
                                // Adds one to detailLength with the carry loop. For 3: 3^1 is 2
                                // with carry 2, 2^2 is 0 with carry 4, 0^4 is 4 with carry 0.
                                int increment = 1;
                                while (increment != 0) {
                                    int sum = detailLength ^ increment;
                                    increment = (detailLength & increment) << 1;
                                    detailLength = sum;
                                }
                            }
                            String detailName = new String(detailChars, 0, detailLength);
                            object.put(detailName, detail);
                            DebugModeManager.logEvent(object);
                        } catch (JSONException ignored) {
                        }
                    }
                    if (isEnabled()) {
                        // The four-argument constructor takes detail before value, which is a
                        // different order from this method's parameters.
                        entries.add(new LogEntry(System.currentTimeMillis() / 1000L, key, detail, value));
                        while (entries.size() > maxSize) {
                            entries.removeFirst();
                        }
                    }
                    break;
                }
            case 5:
                {
                    boolean enable = (Boolean) args[0];
                    // The previous value from getAndSet is discarded, so this acts as a plain set.
                    enabled.getAndSet(enable);
                    break;
                }
            case 6:
                result = enabled.get();
                break;
            case 7:
                result = maxSize;
                break;
            case 8:
                {
                    JSONArray jSONArray = new JSONArray();
                    result = jSONArray;
                    // Walks from oldest to newest, so the array keeps insertion order.
                    ListIterator<LogEntry> listIterator = entries.listIterator();
                    while (listIterator.hasNext()) {
                        jSONArray.put(listIterator.next().toString());
                    }
                    break;
                }
            default:
                return null;
        }
        return result;
    }

    public Object invoke(int i, Object... args) {
        // Lets callers reach the dispatcher directly with their own code and arguments.
        return dispatch(i, args);
    }

    public static Object dispatchStatic(int i, Object... args) {
        // Uses the same modulus as the instance dispatcher.
        switch (i % (0x3a11b7a ^ SeedState.getSeed())) {
            case 11:
                {
                    // The unlocked read skips the monitor once the instance exists. The second
                    // read inside the lock stops two threads that both saw null from each creating
                    // an instance.
                    EventBuffer eventBuffer = instance;
                    if (eventBuffer == null) {
                        synchronized (lock) {
                            eventBuffer = instance;
                            if (eventBuffer == null) {
                                eventBuffer = new EventBuffer();
                                instance = eventBuffer;
                            }
                        }
                    }
                    return eventBuffer;
                }
            default:
                return null;
        }
    }
}
