/*
 * Keeps session and guide bookkeeping in static fields and in Android SharedPreferences. Each
 * public static method passes a fixed code and its arguments to dispatch, whose branch is chosen
 * by that code modulo a value derived from SeedState.getSeed(); the mapping from method to branch
 * is fixed once the seed is. Branches rebuild preference file names and keys character by
 * character, then read, write or remove entries through SharedPrefsHelper, guarding shared data
 * with five lock objects. Session wiring connects Hub app states through LifecycleListener and
 * TimeoutListener, and the activeSubject stream through ActiveFilter and ForegroundListener.
 */
package sdk.pendo.io.guide;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.flow.ArchiveReader;
import app.flow.ArgChecker;
import app.flow.ArrayIterable;
import app.flow.ArrayOps3;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CombineFlow;
import app.flow.ConstantProvider485;
import app.flow.ConstantSource;
import app.flow.KeyTable;
import app.flow.MersenneTwister;
import app.flow.NameDecoder;
import app.flow.ParameterCountComparator;
import app.flow.RandomSource;
import app.flow.RandomSource2;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.ShortArraySequence;
import app.flow.StateTableRandom;
import app.flow.StringDecoderA;
import app.flow.StringDecoderB;
import app.flow.StringDecoderC;
import app.flow.StringDecoderD;
import app.flow.StringDecoderF;
import app.flow.TokenEnumerator;
import app.flow.TransformingCollector5;
import app.flow.UByteArrayIterator;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.pendo.io.events.Hub;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.activityguide.CallbackObserver;

public class SessionStore {
    /**
     * The locks split the work as follows. initLock guards the index-keyed cleanup. flushLock
     * guards one removal, the string-set write and the set migration. sessionLock guards the
     * counter update. prefsLock guards removals, reads and session recording. keyLock guards the
     * single-key stores and reads.
     */
    public static final Object initLock = new Object();
    public static final Object flushLock = new Object();
    public static final Object sessionLock = new Object();
    public static final Object prefsLock = new Object();
    public static final Object keyLock = new Object();
    /**
     * Number of index-keyed entries. The cleanup branch removes keys 0 through count - 1 and then
     * sets count back to zero.
     */
    public static int count = 0;

    /**
     * Starts at FALSE. The wiring branch for the active stream filters it with ActiveFilter before
     * attaching a ForegroundListener.
     */
    public static sdk.pendo.io.k6.a<Boolean> activeSubject = sdk.pendo.io.k6.a.c(Boolean.FALSE);
    /**
     * Shared by reference with LifecycleListener, which sets it true on going to background and
     * false once a foreground session exists. The timeout observable is built from this same
     * object.
     */
    public static AtomicBoolean inBackground = new AtomicBoolean(false);
    /**
     * Remains null until the wiring branch builds it. LifecycleListener's foreground path calls c
     * on it, so that branch must run before any foreground state arrives.
     */
    public static sdk.pendo.io.l5.l<Long> timeoutObservable = null;
    /**
     * Handle for the running foreground session, or null when none is held. LifecycleListener
     * disposes it on background and creates a new one only while this is null.
     */
    public static sdk.pendo.io.p5.b currentSession = null;
    /**
     * Starts at FALSE. The branch that records a session's start and end gives it TRUE after
     * setting the timestamp.
     */
    public static sdk.pendo.io.k6.a<Boolean> readySubject = sdk.pendo.io.k6.a.c(Boolean.FALSE);

    /**
     * Static fields initialise top to bottom, so this dispatch runs during class loading. By then
     * the locks, count and the other fields above already hold their values.
     */
    public static long timestamp = loadTimestamp();

    /**
     * Every wrapper passes a distinct positive code, so Java's % yields a non-negative remainder
     * whatever the sign of the modulus. Wrappers that return long unbox the result, so a code that
     * lands on the default branch, which yields null, would throw NullPointerException there.
     */
    public static void initState() { dispatch(79512); }
    public static void flushAll() { dispatch(230520); }
    public static void syncSessions() { dispatch(27848); }
    public static void initSession() { dispatch(67589); }
    public static String readString(String key) { return (String) dispatch(119222, key); }
    public static void storeString(String value) { dispatch(313963, value); }
    public static void storeValue(String value) { dispatch(147053, value); }
    public static void saveKeyValue(String key, String value) { dispatch(131152, key, value); }
    public static void saveCount(int newCount) { dispatch(302029, newCount); }
    public static void resetCount() { dispatch(87448); }
    public static void clearStoredEvents() { dispatch(55654); }
    public static void saveState() { dispatch(190785); }
    public static void loadState() { dispatch(111306); }

    public static void onClockTick() { dispatch(107327); }

    public static void recordSession(long start, long end) { dispatch(59617, start, end); }

    public static AtomicBoolean getInBackground() { return (AtomicBoolean) dispatch(3); }

    public static void removeEntry(String key) { dispatch(357679, key); }

    public static void saveEvent(long start, long end, String guideId) { dispatch(333824, start, end, guideId); }

    public static void clearState() { dispatch(75522); }

    public static sdk.pendo.io.l5.l getTimeoutObservable() { return (sdk.pendo.io.l5.l) dispatch(55650); }

    public static sdk.pendo.io.p5.b getCurrentSession() { return (sdk.pendo.io.p5.b) dispatch(210635); }

    public static sdk.pendo.io.p5.b setCurrentSession(sdk.pendo.io.p5.b d) { return (sdk.pendo.io.p5.b) dispatch(222548, d); }

    public static long loadTimestamp() { return (Long) dispatch(39761); }

    public static void setTimestamp(long value) { dispatch(166914, value); }

    public static long getTimestamp() { return (Long) dispatch(23866); }

    public static String getTimestampKey() { return (String) dispatch(190775); }

    public static void setInBackground(boolean value) { dispatch(103335, value); }

    public static void addPending(String key, long value) { dispatch(353695, key, value); }

    public static long parseLongField(String key) { return (Long) dispatch(19882, key); }

    public static String getSessionKey() { return (String) dispatch(7972); }

    public static String getTokenKey() { return (String) dispatch(111297); }

    public static String getVisitorKey() { return (String) dispatch(214622); }

    public static String getAccountKey() { return (String) dispatch(234493); }

    // Every entry point routes through here; preference names and keys are rebuilt by the decoding loops.
    /** Drops the running session's state: its timestamp and its stored values. */
    public static void resetSessionState() { clearStoredEvents(); resetCount(); }

    /** Forgets the guides kept for the last session. */
    public static void resetPersistedGuides() { clearState(); }

    /** Removes what the store keeps in its preferences. */
    public static void clearPreferences() {
        // Holding prefsLock makes the count reset and both key removals one step for other threads
        // that also lock prefsLock. Java monitors are reentrant, so branches reached from here
        // that take prefsLock again do not block this thread.
        synchronized (prefsLock) {
            resetCount();
            // Each key is built afresh by its own dispatch at call time, just before the removal.
            removeEntry(getSessionKey());
            removeEntry(getTokenKey());
        }
    }

    /** Resets the store; with clearPrefs it also empties its preferences. */
    public static void clear(boolean clearPrefs) {
        // Session state is reset before the persisted guides, and preferences are emptied last,
        // only when clearPrefs is true. Both resetSessionState and clearPreferences call
        // resetCount, so with true it runs twice.
        resetSessionState();
        resetPersistedGuides();
        if (clearPrefs) clearPreferences();
    }

    /**
     * The seed must differ from 0x3a11b7a; otherwise the modulus is zero and % throws
     * ArithmeticException. Branches that set result return it at the end, while codes matching no
     * case return null at once.
     */
    public static Object dispatch(int code, Object... args) {
        Object result = null;
        switch (code % (0x3a11b7a ^ SeedState.getSeed())) {
            // Returns the shared AtomicBoolean itself rather than its value. Callers such as
            // LifecycleListener therefore change the same flag the timeout observable was built
            // from.
            case 3: result = inBackground; break;
            case 5: {
                // Removes one index-keyed entry. Its key is a rebuilt prefix followed by the index
                // in decimal, so index 7 yields that prefix plus "7".
                int index = (Integer) args[0];
                synchronized (prefsLock) {
                    int seed = ConstantSource.nextValue();
                    int seed2 = ConstantSource.nextValue();
                    // Each form ~K & seed | ~seed & C, or (seed | C) & (~seed | ~C), reduces to
                    // seed XOR a constant. The rebuilt name therefore depends on the value that
                    // ConstantSource returns at this moment.
                    String seqA = ShortArraySequence.decodeString("", (short) (~-19844 & seed | ~seed & ~0x4d83), (short) ((seed2 | 0xffffb0b7) & (~seed2 | ~-20297)));
                    int seed3 = RandomSource2.initAndGetInt();
                    SharedPrefsHelper.removePref(seqA, CombineFlow.decryptString("", (short) (~-30981 & seed3 | ~seed3 & ~0x7904)) + String.valueOf(index));
                }
                break;
            }
            case 13: result = currentSession; break;
            case 15: {
                String scopedId = (String) args[0];
                synchronized (keyLock) {
                    // A non-null id is written with putStringPref's last flag set to true. A null
                    // id is never written: it removes an entry from a separately rebuilt file name
                    // instead.
                    if (scopedId != null) {
                        SharedPrefsHelper.putStringPref(TransformingCollector5.decodeString("", (short) (RandomSource.nextInt() ^ 0xffffc15f)), ArchiveReader.unscramble("", (short) (SeedSourceFive.nextValue() ^ 0x133), (short) (SeedSourceFive.nextValue() ^ 0x355a)), scopedId, true);
                    } else {
                        int seed = SeedState.getSeed();
                        String seqA = NameDecoder.decodeName("", (short) (~16211 & seed | ~seed & 0x3f53));
                        int seed2 = ConstantProvider485.nextValue();
                        // Both shorts are a fresh ConstantProvider485 value XORed with a fixed
                        // mask, in the same AND/OR form.
                        short base = (short) ((seed2 | 0x4218) & (~seed2 | ~16920));
                        int seed3 = ConstantProvider485.nextValue();
                        short step = (short) ((seed3 | 0x348c) & (~seed3 | ~13452));
                        int[] codes = new int["".length()];
                        CharReader reader = new CharReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int ch = reader.next();
                            CharCodec charClass = CharCodec.of(ch);
                            int value = charClass.decode(ch);
                            int product = index * step;
                            // mask is (index * step) XOR base, and (mask & value) + (mask | value)
                            // equals mask + value. At index 2 with step 3 and base 1, mask is 6
                            // XOR 1 = 7.
                            int mask = (product | base) & (~product | ~base);
                            codes[index] = charClass.encode((mask & value) + (mask | value));
                            // (index & 1) + (index | 1) equals index + 1; for 4 it is 0 + 5.
                            index = (index & 1) + (index | 1);
                        }
                        SharedPrefsHelper.removePref(seqA, new String(codes, 0, index));
                    }
                }
                break;
            }
            case 16: flushAll(); break;
            // Zeroes only the in-memory timestamp; the stored copy is left as it is.
            case 18: timestamp = 0L; break;
            case 20: {
                // Each setter is given null. In this switch, the branches that store a single
                // string or a key-value pair turn a null or empty value into a removal rather than
                // a write.
                storeString(null);
                storeValue(null);
                saveKeyValue(null, null);
                break;
            }
            case 24: {
                // Under keyLock, the read cannot overlap the single-key writes and removals that
                // also take keyLock.
                synchronized (keyLock) {
                    int seed = RandomSource2.initAndGetInt();
                    SharedPreferences prefs = SharedPrefsHelper.getPrefs(TokenEnumerator.decodeString("", (short) ((seed | 0xfffffbbd) & (~seed | ~-1091))));
                    result = null;
                    // When SharedPrefsHelper yields no preferences the result stays null, and
                    // getString's null default covers a missing key.
                    if (prefs != null) {
                        int keyA = RandomSource.nextInt();
                        int keyB = RandomSource.nextInt();
                        result = prefs.getString(StringDecoderC.decodeString("", (short) (~-31309 & keyA | ~keyA & ~0x7a4c), (short) (~-2969 & keyB | ~keyB & ~0xb98)), null);
                    }
                }
                break;
            }
            case 26: {
                int seed = ConstantSource.nextValue();
                // Unlike the neighbouring reads, this branch takes no lock.
                SharedPreferences prefs = SharedPrefsHelper.getPrefs(StringDecoderF.decodeString("", (short) (~-24850 & seed | ~seed & ~0x6111)));
                result = null;
                if (prefs != null) {
                    int seed2 = ConstantProvider485.nextValue();
                    short base = (short) (~3354 & seed2 | ~seed2 & 0xd1a);
                    int seed3 = ConstantProvider485.nextValue();
                    short step = (short) ((seed3 | 0xa46) & (~seed3 | ~2630));
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec charClass = CharCodec.of(ch);
                        int value = charClass.decode(ch);
                        short[] table = KeyTable.values;
                        short tableKey = table[index % table.length];
                        int sum = base;
                        int carry = base;
                        // With carry starting at base, the loop doubles it, so sum is 2 * base
                        // before the position term.
                        while (carry != 0) {
                            int partial = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = partial;
                        }
                        // + binds tighter than ^, so this is tableKey XOR (2 * base + index *
                        // step), then plus value. The table entry cycles through KeyTable.values
                        // by index % table.length.
                        codes[index] = charClass.encode((tableKey ^ sum + index * step) + value);
                        int bit = 1;
                        while (bit != 0) {
                            int next = index ^ bit;
                            bit = (index & bit) << 1;
                            index = next;
                        }
                    }
                    result = prefs.getString(new String(codes, 0, index), null);
                }
                break;
            }
            case 19: {
                String targetId = (String) args[0];
                // Removes targetId from a rebuilt file while holding flushLock, the same lock
                // taken by the string-set write and the migration.
                synchronized (flushLock) {
                    short base = (short) (StateTableRandom.nextInt() ^ 0x7713);
                    int seed = StateTableRandom.nextInt();
                    short step = (short) (~4154 & seed | ~seed & 0x103a);
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec charClass = CharCodec.of(ch);
                        int value = charClass.decode(ch);
                        short[] table = KeyTable.values;
                        short tableKey = table[index % table.length];
                        int mask = index * step + base;
                        // Subtracts tableKey XOR (index * step + base) from each character. With
                        // tableKey 5, index 1, step 2 and base 1, mask is 3, and 5 XOR 3 = 6 is
                        // subtracted.
                        codes[index] = charClass.encode(value - ((tableKey | mask) & (~tableKey | ~mask)));
                        int bit = 1;
                        while (bit != 0) {
                            int next = index ^ bit;
                            bit = (index & bit) << 1;
                            index = next;
                        }
                    }
                    SharedPrefsHelper.removePref(new String(codes, 0, index), targetId);
                }
                break;
            }
            case 17: {
                String value = (String) args[0];
                synchronized (keyLock) {
                    // A non-null value is written under a rebuilt name and key with flag true.
                    // Null instead removes an entry from a second, differently rebuilt file.
                    if (value != null) {
                        int seed = RandomSource2.initAndGetInt();
                        String prefName = CombineFlow.decryptString("", (short) ((seed | 0xffffa4fd) & (~seed | ~-23299)));
                        int seed2 = RandomSource.nextInt();
                        short base = (short) (~-14424 & seed2 | ~seed2 & ~0x3857);
                        short offset = (short) (RandomSource.nextInt() ^ 0xffffcedf);
                        int[] codes = new int["".length()];
                        CharReader reader = new CharReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int ch = reader.next();
                            CharCodec charClass = CharCodec.of(ch);
                            int decoded = charClass.decode(ch);
                            int sum = base;
                            int carry = index;
                            while (carry != 0) {
                                int partial = sum ^ carry;
                                carry = (sum & carry) << 1;
                                sum = partial;
                            }
                            // The carry loop leaves sum at base + index, so each character becomes
                            // decoded - (base + index) + offset. For example, 100 - (10 + 2) + 5 =
                            // 93.
                            codes[index] = charClass.encode(decoded - sum + offset);
                            index++;
                        }
                        SharedPrefsHelper.putStringPref(prefName, new String(codes, 0, index), value, true);
                    } else {
                        // fixed and the XORed seed are the two shorts ArrayIterable.decryptString
                        // uses to rebuild the file name for the removal path.
                        short fixed = (short) (SeedState.getSeed() ^ 0x7edd);
                        int seed = SeedState.getSeed();
                        String prefName = ArrayIterable.decryptString("", fixed, (short) ((seed | 0xf82) & (~seed | ~3970)));
                        int seed2 = SeedSourceFive.nextValue();
                        short base = (short) ((seed2 | 0x6c4b) & (~seed2 | ~27723));
                        int[] codes = new int["".length()];
                        CharReader reader = new CharReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int ch = reader.next();
                            CharCodec charClass = CharCodec.of(ch);
                            int decoded = charClass.decode(ch);
                            short[] table = KeyTable.values;
                            short tableKey = table[index % table.length];
                            int sum = base;
                            int carry = index;
                            while (carry != 0) {
                                int partial = sum ^ carry;
                                carry = (sum & carry) << 1;
                                sum = partial;
                            }
                            // Subtracts tableKey XOR (base + index) from each character.
                            codes[index] = charClass.encode(decoded - ((tableKey | sum) & (~tableKey | ~sum)));
                            int bit = 1;
                            while (bit != 0) {
                                int next = index ^ bit;
                                bit = (index & bit) << 1;
                                index = next;
                            }
                        }
                        SharedPrefsHelper.removePref(prefName, new String(codes, 0, index));
                    }
                }
                break;
            }
            case 27: {
                synchronized (keyLock) {
                    int seed = ConstantProvider485.nextValue();
                    short base = (short) ((seed | 0x5b26) & (~seed | ~23334));
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec charClass = CharCodec.of(ch);
                        int value = charClass.decode(ch);
                        // doubled is 2 * base, and sum starts at 3 * base before the carry loop
                        // adds index. With base 4 at index 2 that gives 14.
                        int doubled = (base & base) + (base | base);
                        int sum = (doubled & base) + (doubled | base);
                        int carry = index;
                        while (carry != 0) {
                            int partial = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = partial;
                        }
                        codes[index] = charClass.encode((sum & value) + (sum | value));
                        int bit = 1;
                        while (bit != 0) {
                            int next = index ^ bit;
                            bit = (index & bit) << 1;
                            index = next;
                        }
                    }
                    SharedPreferences prefs = SharedPrefsHelper.getPrefs(new String(codes, 0, index));
                    result = null;
                    // The result stays null if that file yields no preferences or does not contain
                    // the key.
                    if (prefs != null) {
                        result = prefs.getString(ArrayIterable.decodeText("", (short) (SeedSourceFive.nextValue() ^ 0x7643)), null);
                    }
                }
                break;
            }
            // Runs initSession and then initState as two separate dispatches, in that order.
            case 30: initSession(); initState(); break;
            case 34: {
                synchronized (initLock) {
                    // Removes keys "0" through count - 1 under initLock, then zeroes count. The
                    // file name is rebuilt on every pass from a fresh MersenneTwister seed. With
                    // count 3, keys 0, 1 and 2 are removed; a count of zero or less removes
                    // nothing.
                    for (int i = 0; i < count; ++i) {
                        int seed = MersenneTwister.nextInt();
                        short base = (short) (~20784 & seed | ~seed & 0x5130);
                        int[] codes = new int["".length()];
                        CharReader reader = new CharReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int ch = reader.next();
                            CharCodec charClass = CharCodec.of(ch);
                            // Each character becomes decoded minus (2 * base + index).
                            codes[index] = charClass.encode(charClass.decode(ch) - ((base & base) + (base | base) + index));
                            index = (index & 1) + (index | 1);
                        }
                        SharedPrefsHelper.removePref(new String(codes, 0, index), Integer.toString(i));
                    }
                    count = 0;
                }
                break;
            }
            case 23: {
                int seed = StateTableRandom.nextInt();
                // The key is rebuilt here, and the lookup itself goes through readString's own
                // dispatch.
                result = readString(ParameterCountComparator.unscramble("", (short) (~8899 & seed | ~seed & 0x22c3)));
                break;
            }
            // Takes the key from one dispatch and passes it to the long parser in another.
            case 21: result = parseLongField(getTimestampKey()); break;
            case 12: {
                String json = (String) args[0];
                // value is assigned only after both getLong calls succeed. It therefore stays 0
                // for a null string, invalid JSON or a missing or non-numeric field, and the
                // JSONException is logged.
                long value = 0L;
                if (json != null) {
                    try {
                        JSONObject obj = new JSONObject(json);
                        int keyA = MersenneTwister.nextInt();
                        int keyB = MersenneTwister.nextInt();
                        long first = obj.getLong(ArgChecker.decodeString("", (short) ((keyA | 0x4b6) & (~keyA | ~1206)), (short) ((keyB | 0x2bbb) & (~keyB | ~11195))));
                        long second = obj.getLong(UByteArrayIterator.decodeString("", (short) (RandomSource.nextInt() ^ 0xffffc6c9)));
                        // (a & b) + (a | b) equals a + b, so fields holding 100 and 250 give 350.
                        // Long addition wraps on overflow.
                        value = (second & first) + (second | first);
                    } catch (JSONException e) {
                        PendoLogger.e(ArrayIterable.decodeText("", (short) (ConstantSource.nextValue() ^ 0xffff8e26)), e, e.getMessage());
                    }
                }
                result = value;
                break;
            }
            case 22: result = timestamp; break;
            case 6: timestamp = (Long) args[0]; break;
            case 4: {
                // Stores the given handle, null included, and returns that same handle.
                sdk.pendo.io.p5.b d = (sdk.pendo.io.p5.b) args[0];
                result = d;
                currentSession = d;
                break;
            }
            case 14: result = timeoutObservable; break;
            case 7: {
                long v1 = (Long) args[0];
                long v2 = (Long) args[1];
                // The event save, the timestamp update and the TRUE given to readySubject happen
                // together under prefsLock. The timestamp is v1 + v2, so 1000 and 500 give 1500.
                synchronized (prefsLock) {
                    int seed = MersenneTwister.nextInt();
                    saveEvent(v1, v2, ArrayOps3.decodeText("", (short) (~11733 & seed | ~seed & 0x2dd5), (short) (MersenneTwister.nextInt() ^ 0x622b)));
                    setTimestamp((v1 & v2) + (v1 | v2));
                    readySubject.a(Boolean.TRUE);
                }
                break;
            }
            case 9: {
                String key = (String) args[0];
                long value = (Long) args[1];
                synchronized (flushLock) {
                    // The set built here holds exactly one entry: a rebuilt prefix followed by
                    // value in decimal, for example that prefix plus "42".
                    Set<String> valueSet = new HashSet<>();
                    StringBuilder sb = new StringBuilder();
                    int seed = MersenneTwister.nextInt();
                    short prefixKey = (short) (~29956 & seed | ~seed & 0x7504);
                    int[] prefixCodes = new int["".length()];
                    CharReader prefixReader = new CharReader("");
                    int prefixLength = 0;
                    while (prefixReader.hasNext()) {
                        int ch = prefixReader.next();
                        CharCodec charClass = CharCodec.of(ch);
                        // (prefixKey | i) & (~prefixKey | ~i) equals prefixKey XOR i, and that is
                        // added to each character.
                        prefixCodes[prefixLength] = charClass.encode(((prefixKey | prefixLength) & (~prefixKey | ~prefixLength)) + charClass.decode(ch));
                        prefixLength = (prefixLength & 1) + (prefixLength | 1);
                    }
                    valueSet.add(sb.append(new String(prefixCodes, 0, prefixLength)).append(value).toString());
                    int seed2 = SeedState.getSeed();
                    short base = (short) (~12232 & seed2 | ~seed2 & 0x2fc8);
                    int seed3 = SeedState.getSeed();
                    short mask = (short) (~22831 & seed3 | ~seed3 & 0x592f);
                    int[] nameCodes = new int["".length()];
                    CharReader nameReader = new CharReader("");
                    int nameLength = 0;
                    while (nameReader.hasNext()) {
                        int ch = nameReader.next();
                        CharCodec charClass = CharCodec.of(ch);
                        int decoded = charClass.decode(ch);
                        // sum starts at base + position, the second carry loop adds the character,
                        // and mask is added last.
                        int sum = base;
                        int carry = nameLength;
                        while (carry != 0) {
                            int partial = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = partial;
                        }
                        while (decoded != 0) {
                            int partial = sum ^ decoded;
                            decoded = (sum & decoded) << 1;
                            sum = partial;
                        }
                        nameCodes[nameLength] = charClass.encode((sum & mask) + (sum | mask));
                        nameLength = (nameLength & 1) + (nameLength | 1);
                    }
                    // This write passes false as the last flag, while the other string and set
                    // writes in this switch pass true.
                    SharedPrefsHelper.putStringSetPref(new String(nameCodes, 0, nameLength), key, valueSet, false);
                }
                break;
            }
            case 8: {
                long start = (Long) args[0];
                long end = (Long) args[1];
                String guideId = (String) args[2];
                // Nothing is stored for a null or empty guideId.
                if (guideId != null && !guideId.isEmpty()) {
                    JSONObject obj = new JSONObject();
                    int seed = ConstantProvider485.nextValue();
                    short base = (short) (~12041 & seed | ~seed & 0x2f09);
                    int seed2 = ConstantProvider485.nextValue();
                    short offset = (short) ((seed2 | 0x4d86) & (~seed2 | ~19846));
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec charClass = CharCodec.of(ch);
                        int value = charClass.decode(ch);
                        // Each character becomes value + (base + index) - offset.
                        int sum = (base & index) + (base | index);
                        codes[index] = charClass.encode((sum & value) + (sum | value) - offset);
                        int bit = 1;
                        while (bit != 0) {
                            int next = index ^ bit;
                            bit = (index & bit) << 1;
                            index = next;
                        }
                    }
                    String startKey = new String(codes, 0, index);
                    // If either put throws, the error is logged and obj is still serialised and
                    // stored, holding whichever puts succeeded.
                    try {
                        obj.put(startKey, start);
                        int seed3 = RandomSource2.initAndGetInt();
                        obj.put(StringDecoderA.decodeString("", (short) (~-29164 & seed3 | ~seed3 & ~0x71eb)), end);
                    } catch (JSONException e) {
                        int seed4 = RandomSource2.initAndGetInt();
                        short messageBase = (short) ((seed4 | 0xffffa99a) & (~seed4 | ~-22118));
                        short messageStep = (short) (RandomSource2.initAndGetInt() ^ 0xffffc252);
                        int[] messageCodes = new int["".length()];
                        CharReader messageReader = new CharReader("");
                        int messageLength = 0;
                        while (messageReader.hasNext()) {
                            int ch = messageReader.next();
                            CharCodec charClass = CharCodec.of(ch);
                            int value = charClass.decode(ch);
                            short[] table = KeyTable.values;
                            short tableKey = table[messageLength % table.length];
                            int sum = messageLength * messageStep;
                            int carry = messageBase;
                            while (carry != 0) {
                                int partial = sum ^ carry;
                                carry = (sum & carry) << 1;
                                sum = partial;
                            }
                            // Each character has tableKey XOR (position * messageStep +
                            // messageBase) subtracted to rebuild the log message.
                            messageCodes[messageLength] = charClass.encode(value - (tableKey ^ sum));
                            messageLength = (messageLength & 1) + (messageLength | 1);
                        }
                        PendoLogger.e(new String(messageCodes, 0, messageLength), e, e.getMessage());
                    }
                    String json = obj.toString();
                    // The JSON holding start and end is stored with guideId as its key, and the
                    // write passes flag true.
                    SharedPrefsHelper.putStringPref(ParameterCountComparator.unscramble("", (short) (StateTableRandom.nextInt() ^ 0x19c9)), guideId, json, true);
                }
                break;
            }
            case 25: {
                int seed = ConstantProvider485.nextValue();
                short mask = (short) (~31880 & seed | ~seed & 0x7c88);
                int seed2 = ConstantProvider485.nextValue();
                short step = (short) ((seed2 | 0x7b54) & (~seed2 | ~31572));
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec charClass = CharCodec.of(ch);
                    // * binds tighter than ^, so each character loses (index * step) XOR mask.
                    codes[index] = charClass.encode(charClass.decode(ch) - (index * step ^ mask));
                    int bit = 1;
                    while (bit != 0) {
                        int next = index ^ bit;
                        bit = (index & bit) << 1;
                        index = next;
                    }
                }
                SharedPreferences prefs = SharedPrefsHelper.getPrefs(new String(codes, 0, index));
                result = null;
                // Returns null when the file yields no preferences; otherwise getString's null
                // default covers a missing key.
                if (prefs != null) {
                    int seed3 = RandomSource2.initAndGetInt();
                    short keyBase = (short) (~-14925 & seed3 | ~seed3 & ~0x3a4c);
                    int[] keyCodes = new int["".length()];
                    CharReader keyReader = new CharReader("");
                    int keyLength = 0;
                    while (keyReader.hasNext()) {
                        int ch = keyReader.next();
                        CharCodec charClass = CharCodec.of(ch);
                        int value = charClass.decode(ch);
                        int sum = keyBase + keyLength;
                        // Adds keyBase + position to each key character.
                        keyCodes[keyLength] = charClass.encode((sum & value) + (sum | value));
                        keyLength = (keyLength & 1) + (keyLength | 1);
                    }
                    result = prefs.getString(new String(keyCodes, 0, keyLength), null);
                }
                break;
            }
            case 2: {
                String key = (String) args[0];
                synchronized (prefsLock) {
                    result = null;
                    // A null key returns null without touching any preferences.
                    if (key != null) {
                        int seed = SeedState.getSeed();
                        short base = (short) (~16289 & seed | ~seed & 0x3fa1);
                        int[] codes = new int["".length()];
                        CharReader reader = new CharReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int ch = reader.next();
                            CharCodec charClass = CharCodec.of(ch);
                            int decoded = charClass.decode(ch);
                            int sum = base + base;
                            int carry = index;
                            while (carry != 0) {
                                int partial = sum ^ carry;
                                carry = (sum & carry) << 1;
                                sum = partial;
                            }
                            // The carry loop makes sum 2 * base + index, which is subtracted from
                            // each character.
                            codes[index] = charClass.encode(decoded - sum);
                            index++;
                        }
                        SharedPreferences prefs = SharedPrefsHelper.getPrefs(new String(codes, 0, index));
                        if (prefs != null) {
                            Map<String, ?> allEntries = prefs.getAll();
                            if (allEntries != null) {
                                // Only String values are returned. A missing key or a value of any
                                // other type gives null.
                                Object value = allEntries.containsKey(key) ? allEntries.get(key) : null;
                                if (value instanceof String) {
                                    result = (String) value;
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 10: {
                String v1 = (String) args[0];
                String v2 = (String) args[1];
                // Emptiness of v1 is captured before the three names are rebuilt. Later, v1 is
                // stored under key2 and v2 under key3.
                boolean emptyV1 = TextUtils.isEmpty(v1);
                int seed = SeedSourceFive.nextValue();
                short base = (short) (~6073 & seed | ~seed & 0x17b9);
                short step = (short) (SeedSourceFive.nextValue() ^ 0xbdc);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec charClass = CharCodec.of(ch);
                    int value = charClass.decode(ch);
                    int product = index * step;
                    // Subtracts (index * step) XOR base from each character.
                    codes[index] = charClass.encode(value - ((product | base) & (~product | ~base)));
                    int bit = 1;
                    while (bit != 0) {
                        int next = index ^ bit;
                        bit = (index & bit) << 1;
                        index = next;
                    }
                }
                String key3 = new String(codes, 0, index);
                int seed2 = SeedSourceFive.nextValue();
                short base2 = (short) (~12409 & seed2 | ~seed2 & 0x3079);
                int[] codes2 = new int["".length()];
                CharReader reader2 = new CharReader("");
                int index2 = 0;
                while (reader2.hasNext()) {
                    int ch = reader2.next();
                    CharCodec charClass = CharCodec.of(ch);
                    int value = charClass.decode(ch);
                    // sum starts at base2 + position, and the carry loop adds the character.
                    int sum = (base2 & index2) + (base2 | index2);
                    while (value != 0) {
                        int partial = sum ^ value;
                        value = (sum & value) << 1;
                        sum = partial;
                    }
                    codes2[index2] = charClass.encode(sum);
                    index2++;
                }
                String key2 = new String(codes2, 0, index2);
                int seed3 = StateTableRandom.nextInt();
                short base3 = (short) (~16792 & seed3 | ~seed3 & 0x4198);
                int[] codes3 = new int["".length()];
                CharReader reader3 = new CharReader("");
                int index3 = 0;
                while (reader3.hasNext()) {
                    int ch = reader3.next();
                    CharCodec charClass = CharCodec.of(ch);
                    int value = charClass.decode(ch);
                    short[] table = KeyTable.values;
                    short tableKey = table[index3 % table.length];
                    int sum = (base3 & base3) + (base3 | base3);
                    int carry = index3;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (sum & carry) << 1;
                        sum = partial;
                    }
                    // Each character becomes (tableKey XOR (2 * base3 + index3)) + value.
                    codes3[index3] = charClass.encode((tableKey ^ sum) + value);
                    index3++;
                }
                String prefService = new String(codes3, 0, index3);
                // If either value is null or empty, both keys are removed, so the pair is kept or
                // dropped together. Otherwise both are written with flag true.
                if (emptyV1 || TextUtils.isEmpty(v2)) {
                    SharedPrefsHelper.removePref(prefService, key2);
                    SharedPrefsHelper.removePref(prefService, key3);
                    break;
                }
                SharedPrefsHelper.putStringPref(prefService, key2, v1, true);
                SharedPrefsHelper.putStringPref(prefService, key3, v2, true);
                break;
            }
            case 28: {
                // The timeout observable is built from the shared inBackground flag with a 1000
                // millisecond setting before LifecycleListener is attached, because that
                // listener's foreground path uses it. Each run of this branch replaces the
                // observable and attaches another listener.
                timeoutObservable = TimedFlagWaiter.createTimeout(inBackground, 1000L, TimeUnit.MILLISECONDS);
                sdk.pendo.io.l5.l states = Hub.getInstance().getStateObservable();
                LifecycleListener listener = new LifecycleListener();
                int seed = SeedState.getSeed();
                // The LifecycleListener goes to the Hub state observable wrapped in a
                // CallbackObserver, together with a rebuilt name.
                states.a(CallbackObserver.create(listener, TransformingCollector5.decodeString("", (short) ((seed | 0x3f0d) & (~seed | ~16141)))));
                break;
            }
            case 11: {
                boolean value = (Boolean) args[0];
                // Sets the shared flag in place, so every holder of this AtomicBoolean sees the
                // change.
                inBackground.set(value);
                break;
            }
            case 29: {
                synchronized (sessionLock) {
                    int seed = RandomSource.nextInt();
                    short base = (short) (~-18746 & seed | ~seed & ~0x4939);
                    short offset = (short) (RandomSource.nextInt() ^ 0xffffff00);
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec charClass = CharCodec.of(ch);
                        codes[index] = charClass.encode(charClass.decode(ch) - (base + index) - offset);
                        int bit = 1;
                        while (bit != 0) {
                            int next = index ^ bit;
                            bit = (index & bit) << 1;
                            index = next;
                        }
                    }
                    String prefName = new String(codes, 0, index);
                    int seed2 = ConstantSource.nextValue();
                    // Reads the current string set. A null result means no set exists yet, and the
                    // else path starts one.
                    Set<String> stored = SharedPrefsHelper.getStringSetPref(prefName, NameDecoder.decodeName("", (short) ((seed2 | 0xffffcb67) & (~seed2 | ~-13465))));
                    Set<String> updated = new HashSet<>();
                    // Without a matching counter entry in an existing set nothing is written back.
                    save: {
                        String targetName;
                        if (stored != null) {
                            // Works on the copy in updated; this code never changes the set
                            // returned by SharedPrefsHelper.
                            updated.addAll(stored);
                            Iterator<String> iterator = updated.iterator();
                            String entry;
                            int[] prefixCodes;
                            int prefixLength;
                            // Scans for the first entry that starts with the rebuilt prefix,
                            // rebuilding the prefix for each entry. If none matches, break save
                            // leaves the branch with nothing written.
                            do {
                                if (!iterator.hasNext()) {
                                    break save;
                                }
                                entry = iterator.next();
                                int seed3 = SeedState.getSeed();
                                short prefixBase = (short) ((seed3 | 0x328e) & (~seed3 | ~12942));
                                short prefixStep = (short) (SeedState.getSeed() ^ 0x64fc);
                                prefixCodes = new int["".length()];
                                CharReader prefixReader = new CharReader("");
                                prefixLength = 0;
                                while (prefixReader.hasNext()) {
                                    int ch = prefixReader.next();
                                    CharCodec charClass = CharCodec.of(ch);
                                    int value = charClass.decode(ch);
                                    int product = prefixLength * prefixStep;
                                    // mask is prefixBase XOR (position * prefixStep), and it is
                                    // added to each character.
                                    int mask = ~prefixBase & product | ~product & prefixBase;
                                    prefixCodes[prefixLength] = charClass.encode((mask & value) + (mask | value));
                                    prefixLength = (prefixLength & 1) + (prefixLength | 1);
                                }
                            } while (!entry.startsWith(new String(prefixCodes, 0, prefixLength)));
                            short separatorKey = (short) (MersenneTwister.nextInt() ^ 0x7f41);
                            int[] separatorCodes = new int["".length()];
                            CharReader separatorReader = new CharReader("");
                            int separatorLength = 0;
                            while (separatorReader.hasNext()) {
                                int ch = separatorReader.next();
                                CharCodec charClass = CharCodec.of(ch);
                                separatorCodes[separatorLength] = charClass.encode(charClass.decode(ch) - (separatorKey + separatorLength));
                                separatorLength = (separatorLength & 1) + (separatorLength | 1);
                            }
                            // The matching entry must contain the separator followed by an
                            // integer. split treats the separator as a regular expression; [1]
                            // throws ArrayIndexOutOfBoundsException if the separator is missing,
                            // and parseInt throws NumberFormatException on non-digits.
                            int counter = Integer.parseInt(entry.split(new String(separatorCodes, 0, separatorLength))[1]);
                            updated.remove(entry);
                            StringBuilder sb = new StringBuilder();
                            int seed4 = SeedSourceFive.nextValue();
                            short entryBase = (short) ((seed4 | 0x6faf) & (~seed4 | ~28591));
                            int seed5 = SeedSourceFive.nextValue();
                            short entryOffset = (short) ((seed5 | 0x1761) & (~seed5 | ~5985));
                            int[] entryCodes = new int["".length()];
                            CharReader entryReader = new CharReader("");
                            int entryLength = 0;
                            while (entryReader.hasNext()) {
                                int ch = entryReader.next();
                                CharCodec charClass = CharCodec.of(ch);
                                int value = charClass.decode(ch);
                                int sum = entryBase;
                                int carry = entryLength;
                                while (carry != 0) {
                                    int partial = sum ^ carry;
                                    carry = (sum & carry) << 1;
                                    sum = partial;
                                }
                                // Each character becomes value - (entryBase + position) +
                                // entryOffset, with the offset added through the carry loop.
                                int shifted = value - sum;
                                int addend = entryOffset;
                                while (addend != 0) {
                                    int partial = shifted ^ addend;
                                    addend = (shifted & addend) << 1;
                                    shifted = partial;
                                }
                                entryCodes[entryLength] = charClass.encode(shifted);
                                entryLength++;
                            }
                            StringBuilder prefixed = sb.append(new String(entryCodes, 0, entryLength));
                            int bit = 1;
                            // Adds one to counter through the carry loop, so an entry ending in 4
                            // is replaced by the same prefix ending in 5.
                            while (bit != 0) {
                                int next = counter ^ bit;
                                bit = (counter & bit) << 1;
                                counter = next;
                            }
                            updated.add(prefixed.append(counter).toString());
                            int seed6 = StateTableRandom.nextInt();
                            short nameBase = (short) (~29479 & seed6 | ~seed6 & 0x7327);
                            int seed7 = StateTableRandom.nextInt();
                            short nameOffset = (short) ((seed7 | 0x67e5) & (~seed7 | ~26597));
                            int[] nameCodes = new int["".length()];
                            CharReader nameReader = new CharReader("");
                            int nameLength = 0;
                            while (nameReader.hasNext()) {
                                int ch = nameReader.next();
                                CharCodec charClass = CharCodec.of(ch);
                                int value = charClass.decode(ch);
                                int sum = nameBase;
                                int carry = nameLength;
                                while (carry != 0) {
                                    int partial = sum ^ carry;
                                    carry = (sum & carry) << 1;
                                    sum = partial;
                                }
                                while (value != 0) {
                                    int partial = sum ^ value;
                                    value = (sum & value) << 1;
                                    sum = partial;
                                }
                                // Each character becomes nameBase + position + value - nameOffset.
                                nameCodes[nameLength] = charClass.encode(sum - nameOffset);
                                int step = 1;
                                while (step != 0) {
                                    int next = nameLength ^ step;
                                    step = (nameLength & step) << 1;
                                    nameLength = next;
                                }
                            }
                            targetName = new String(nameCodes, 0, nameLength);
                        } else {
                            int seed3 = ConstantProvider485.nextValue();
                            int seed4 = ConstantProvider485.nextValue();
                            // With no stored set, updated starts with one rebuilt entry. The
                            // target file name then comes from a different rebuild than in the
                            // update path.
                            updated.add(StringDecoderD.decodeString("", (short) ((seed3 | 0x4037) & (~seed3 | ~16439)), (short) (~17644 & seed4 | ~seed4 & 0x44ec)) + "");
                            int seed5 = ConstantSource.nextValue();
                            short nameBase = (short) ((seed5 | 0xffffe866) & (~seed5 | ~-6042));
                            int[] nameCodes = new int["".length()];
                            CharReader nameReader = new CharReader("");
                            int nameLength = 0;
                            while (nameReader.hasNext()) {
                                int ch = nameReader.next();
                                CharCodec charClass = CharCodec.of(ch);
                                int value = charClass.decode(ch);
                                int sum = nameBase;
                                int carry = nameBase;
                                while (carry != 0) {
                                    int partial = sum ^ carry;
                                    carry = (sum & carry) << 1;
                                    sum = partial;
                                }
                                // The carry loop doubles nameBase, so each character becomes value
                                // - (3 * nameBase + position).
                                nameCodes[nameLength] = charClass.encode(value - ((sum & nameBase) + (sum | nameBase) + nameLength));
                                int step = 1;
                                while (step != 0) {
                                    int next = nameLength ^ step;
                                    step = (nameLength & step) << 1;
                                    nameLength = next;
                                }
                            }
                            targetName = new String(nameCodes, 0, nameLength);
                        }
                        int seed8 = ConstantSource.nextValue();
                        short keyBase = (short) (~-27895 & seed8 | ~seed8 & ~0x6cf6);
                        int[] keyCodes = new int["".length()];
                        CharReader keyReader = new CharReader("");
                        int keyLength = 0;
                        while (keyReader.hasNext()) {
                            int ch = keyReader.next();
                            CharCodec charClass = CharCodec.of(ch);
                            int value = charClass.decode(ch);
                            short[] table = KeyTable.values;
                            // Precedence makes this the table entry XOR (keyBase + keyLength),
                            // subtracted from each character.
                            keyCodes[keyLength] = charClass.encode(value - (table[keyLength % table.length] ^ keyBase + keyLength));
                            keyLength++;
                        }
                        // Writes the whole updated set, with flag true, while still holding
                        // sessionLock.
                        SharedPrefsHelper.putStringSetPref(targetName, new String(keyCodes, 0, keyLength), updated, true);
                    }
                }
                break;
            }
            case 31: {
                synchronized (flushLock) {
                    short base = (short) (ConstantProvider485.nextValue() ^ 0x444a);
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec charClass = CharCodec.of(ch);
                        int value = charClass.decode(ch);
                        // sum is base XOR position, and the carry loop then adds the character.
                        int sum = base ^ index;
                        while (value != 0) {
                            int partial = sum ^ value;
                            value = (sum & value) << 1;
                            sum = partial;
                        }
                        codes[index] = charClass.encode(sum);
                        index++;
                    }
                    SharedPreferences prefs = SharedPrefsHelper.getPrefs(new String(codes, 0, index));
                    if (prefs != null) {
                        // Every value in this file is cast to Set<String>, so a value of any other
                        // type throws ClassCastException.
                        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                            String first = null;
                            String second = null;
                            for (String item : (Set<String>) entry.getValue()) {
                                int seed = RandomSource2.initAndGetInt();
                                // Items starting with the first prefix set first, and items
                                // starting with the second prefix set second. Each takes the text
                                // after the first separator match, and a later matching item
                                // overwrites an earlier one.
                                if (item.startsWith(StringDecoderC.decodeString("", (short) (~-27571 & seed | ~seed & ~0x6bb2), (short) (RandomSource2.initAndGetInt() ^ 0xffffd638)))) {
                                    int seed2 = SeedState.getSeed();
                                    short mask = (short) (~4586 & seed2 | ~seed2 & 0x11ea);
                                    int seed3 = SeedState.getSeed();
                                    short step = (short) ((seed3 | 0x84f) & (~seed3 | ~2127));
                                    int[] splitCodes = new int["".length()];
                                    CharReader splitReader = new CharReader("");
                                    int splitLength = 0;
                                    while (splitReader.hasNext()) {
                                        int ch = splitReader.next();
                                        CharCodec charClass = CharCodec.of(ch);
                                        int value = charClass.decode(ch);
                                        int product = splitLength * step;
                                        // Subtracts (position * step) XOR mask from each character
                                        // to build the separator used by split.
                                        splitCodes[splitLength] = charClass.encode(value - ((product | mask) & (~product | ~mask)));
                                        splitLength++;
                                    }
                                    first = item.split(new String(splitCodes, 0, splitLength))[1];
                                    continue;
                                }
                                if (item.startsWith(StringDecoderB.decodeString("", (short) (RandomSource.nextInt() ^ 0xffffac7f)))) {
                                    int seed2 = StateTableRandom.nextInt();
                                    short splitBase = (short) ((seed2 | 0x472a) & (~seed2 | ~18218));
                                    int[] splitCodes = new int["".length()];
                                    CharReader splitReader = new CharReader("");
                                    int splitLength = 0;
                                    while (splitReader.hasNext()) {
                                        int ch = splitReader.next();
                                        CharCodec charClass = CharCodec.of(ch);
                                        int value = charClass.decode(ch);
                                        short[] table = KeyTable.values;
                                        short tableKey = table[splitLength % table.length];
                                        int sum = splitBase + splitBase;
                                        int carry = splitLength;
                                        while (carry != 0) {
                                            int partial = sum ^ carry;
                                            carry = (sum & carry) << 1;
                                            sum = partial;
                                        }
                                        // Each character becomes (tableKey XOR (2 * splitBase +
                                        // position)) + value.
                                        splitCodes[splitLength] = charClass.encode((tableKey ^ sum) + value);
                                        splitLength++;
                                    }
                                    second = item.split(new String(splitCodes, 0, splitLength))[1];
                                }
                            }
                            // An entry moves only when both parts were found. second is copied
                            // into EntryStore under the same key, then the entry is removed; first
                            // serves only as the presence check.
                            if (first != null && second != null) {
                                EntryStore.put(entry.getKey(), second);
                                removeEntry(entry.getKey());
                            }
                        }
                    }
                }
                break;
            }
            case 32: {
                // The result of filtering activeSubject through ActiveFilter gets a
                // ForegroundListener wrapped in a CallbackObserver. That listener's handling
                // branch calls clearState.
                sdk.pendo.io.l5.i firstActive = activeSubject.a(new ActiveFilter()).g();
                ForegroundListener listener = new ForegroundListener();
                short base = (short) (RandomSource2.initAndGetInt() ^ 0xffff9ac6);
                short step = (short) (RandomSource2.initAndGetInt() ^ 0xffff808b);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec charClass = CharCodec.of(ch);
                    int value = charClass.decode(ch);
                    short[] table = KeyTable.values;
                    short tableKey = table[index % table.length];
                    int sum = base;
                    int carry = base;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (sum & carry) << 1;
                        sum = partial;
                    }
                    int mixed = sum + index * step;
                    // mask is tableKey XOR (2 * base + index * step), and it is added to each
                    // character.
                    int mask = ~mixed & tableKey | ~tableKey & mixed;
                    codes[index] = charClass.encode((mask & value) + (mask | value));
                    index++;
                }
                firstActive.a(CallbackObserver.create(listener, new String(codes, 0, index)));
                break;
            }
            case 33: {
                // Two removals from two files and the clearStoredEvents call run under prefsLock.
                // Other threads that lock prefsLock wait until all three steps finish.
                synchronized (prefsLock) {
                    int seed = ConstantProvider485.nextValue();
                    short base = (short) ((seed | 0x5a49) & (~seed | ~23113));
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec charClass = CharCodec.of(ch);
                        int value = charClass.decode(ch);
                        int doubled = (base & base) + (base | base);
                        // sum starts at 3 * base; the carry loops then add the position and the
                        // character.
                        int sum = (doubled & base) + (doubled | base);
                        int carry = index;
                        while (carry != 0) {
                            int partial = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = partial;
                        }
                        while (value != 0) {
                            int partial = sum ^ value;
                            value = (sum & value) << 1;
                            sum = partial;
                        }
                        codes[index] = charClass.encode(sum);
                        index = (index & 1) + (index | 1);
                    }
                    String prefName = new String(codes, 0, index);
                    int seed2 = StateTableRandom.nextInt();
                    short keyBase = (short) (~29559 & seed2 | ~seed2 & 0x7377);
                    int[] keyCodes = new int["".length()];
                    CharReader keyReader = new CharReader("");
                    int keyLength = 0;
                    while (keyReader.hasNext()) {
                        int ch = keyReader.next();
                        CharCodec charClass = CharCodec.of(ch);
                        // Each key character becomes decoded + 2 * keyBase + position.
                        keyCodes[keyLength] = charClass.encode((keyBase & keyBase) + (keyBase | keyBase) + keyLength + charClass.decode(ch));
                        keyLength++;
                    }
                    SharedPrefsHelper.removePref(prefName, new String(keyCodes, 0, keyLength));
                    int seed3 = ConstantSource.nextValue();
                    String otherPrefName = TransformingCollector5.decodeString("", (short) (~-25672 & seed3 | ~seed3 & ~0x6447));
                    int seed4 = SeedSourceFive.nextValue();
                    SharedPrefsHelper.removePref(otherPrefName, ArchiveReader.unscramble("", (short) ((seed4 | 0x4d88) & (~seed4 | ~19848)), (short) (SeedSourceFive.nextValue() ^ 0x2589)));
                    clearStoredEvents();
                }
                break;
            }
            default: return null;
        }
        return result;
    }
}
