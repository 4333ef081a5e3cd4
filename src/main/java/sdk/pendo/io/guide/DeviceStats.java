/*
 * Gathers device and process statistics for an Android app: heap figures from Runtime, system
 * memory from ActivityManager, battery charge from a sticky broadcast, the radio network type,
 * orientation, uptime, core counts and a sampled CPU usage ratio. Every public getter except
 * getDeviceCategory forwards a fixed selector to dispatch and casts what comes back. dispatch
 * picks a case from the selector's remainder against a key from SeedState. The JSON case calls the
 * public getters, so one toJson call re-enters dispatch once for each entry it writes. Keys,
 * service names, paths and labels are assembled at run time through CharReader and the helper
 * classes in app.flow.
 */
package sdk.pendo.io.guide;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import app.flow.SeedSourceFive;
import app.flow.ShortArraySequence;
import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.StateTableRandom;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.ArrayIterable;
import app.flow.StringDecoderA;
import app.flow.IndexedMapIterator;
import app.flow.ParameterCountComparator;
import app.flow.RandomSource2;
import app.flow.TokenEnumerator;
import app.flow.SemaphoreCancelHandler;
import app.flow.StringDecoderF;
import app.flow.UByteArrayIterator;
import app.flow.TransformingCollector5;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.NameDecoder;
import app.flow.ArchiveReader;
import app.flow.MersenneTwister;
import app.flow.ArgChecker;
import app.flow.StringDecoderC;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.pendo.io.PendoCore;
import sdk.pendo.io.logging.PendoLogger;

/**
 * Holds no state, so every call reads the device or runtime afresh and nothing is cached between
 * calls.
 */
public final class DeviceStats {

    /**
     * 1024 × 1024 = 1,048,576 bytes, the divisor that turns availMem into whole megabytes.
     */
    private static final long MEGABYTE_BYTES = 1024L * 1024L;

    public static long getTotalMemory() {
        // Each getter unboxes dispatch's result with a cast, so its selector must reach a case
        // that yields the matching boxed type; a null from the default branch would throw
        // NullPointerException on unboxing.
        return (long) dispatch(107301, new Object[0]);
    }

    public static long getFreeMemory() {
        return (long) dispatch(127170, new Object[0]);
    }

    public static long getUsedMemory() {
        return (long) dispatch(111276, new Object[0]);
    }

    public static long getAvailableMemory() {
        return (long) dispatch(333821, new Object[0]);
    }

    public static float getBatteryLevel() {
        // A float cast, so the case reached must box a Float, as the battery and CPU cases do.
        return (float) dispatch(190758, new Object[0]);
    }

    /**
     * Suppresses the FindBugs warning about a hard-coded absolute file name.
     */
    @SuppressFBWarnings("DMI_HARDCODED_ABSOLUTE_FILENAME")
    public static int getCpuCoreCount() {
        // The int cast needs a boxed Integer, which the core-count and processor cases both
        // produce.
        return (int) dispatch(135126, new Object[0]);
    }

    public static long getUptime() {
        return (long) dispatch(119232, new Object[0]);
    }

    public static float getCpuUsage() {
        return (float) dispatch(242427, new Object[0]);
    }

    public static String getNetworkType() {
        // Unlike the numeric getters, a String cast passes a null through rather than throwing.
        return (String) dispatch(87437, new Object[0]);
    }

    public static String getOrientation() {
        return (String) dispatch(198707, new Object[0]);
    }

    /**
     * Marks the method as needing API level 17 for lint.
     */
    @TargetApi(17)
    public static int getAvailableProcessors() {
        return (int) dispatch(131153, new Object[0]);
    }

    /** The device's class by its smallest screen width: a tablet from 600 dp on, else a phone. */
    public static String getDeviceCategory() {
        return PendoCore.getContext().getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "tablet" : "phone";
    }

    public static ActivityManager.MemoryInfo getMemoryInfo() {
        // The object returned is the one that ActivityManager has already filled in, not an empty
        // holder.
        return (ActivityManager.MemoryInfo) dispatch(377538, new Object[0]);
    }

    public static JSONObject toJson() {
        // Builds a fresh object on each call; nothing is kept between calls.
        return (JSONObject) dispatch(317921, new Object[0]);
    }

    // The selector is reduced by a runtime key to pick the statistic to compute.
    public static Object dispatch(int selector, Object... args) {
        Object result;
        // Java's % keeps the sign of the dividend, and the divisor depends on SeedState's key, so
        // that key decides which case a fixed selector reaches; a remainder that matches no case
        // returns null from the outer default.
        switch (selector % (0x3a11b7a ^ SeedState.getSeed())) {
            // Writes each statistic as a string under a key built just before its put, calling the
            // public getters, each of which enters dispatch again.
            case 1: {
                JSONObject json = new JSONObject();
                result = json;
                // A JSONException from any put is logged, and the object is still returned with
                // whatever entries were added before the failure.
                try {
                    {
                        int seed = MersenneTwister.nextInt();
                        // (a | c) & (~a | ~c) keeps the bits set in exactly one of a and c, so
                        // mask is seed XOR 0x13e9 cut to 16 bits; a seed of 0x0001 gives 0x13e8.
                        short mask = (short) ((seed | 0x13e9) & (~seed | ~5097));
                        int seed2 = MersenneTwister.nextInt();
                        // (~c & a) | (~a & c) is the same XOR written another way, so offset is
                        // seed2 XOR 0x5065.
                        short offset = (short) (~20581 & seed2 | ~seed2 & 0x5065);
                        // The buffer is sized to the source text, and each reader step fills one
                        // slot, so count ends equal to the number of characters read and bounds
                        // the String built from it.
                        int[] codes = new int["".length()];
                        CharReader reader = new CharReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int code = reader.nextChar();
                            CharCodec charClass = CharCodec.forCode(code);
                            int value = charClass.encodedLength(code);
                            // (a & b) + (a | b) equals a + b because the AND holds the bits the OR
                            // counts only once; mask 10 and count 2 give 2 + 10 = 12.
                            int sum = (mask & count) + (mask | count);
                            // Adds value into sum without +: XOR adds without carries and the
                            // shifted AND carries until none remain; 5 + 3 steps through 6 carry
                            // 2, 4 carry 4, 0 carry 8, and ends at 8.
                            while (value != 0) {
                                int partial = sum ^ value;
                                value = (sum & value) << 1;
                                sum = partial;
                            }
                            int addend = offset;
                            while (addend != 0) {
                                int partial = sum ^ addend;
                                addend = (sum & addend) << 1;
                                sum = partial;
                            }
                            codes[count] = charClass.mapChar(sum);
                            // count rises by one through the same carry loop; from 3 it passes 2
                            // and 0 and lands on 4.
                            int step = 1;
                            while (step != 0) {
                                int partial = count ^ step;
                                step = (count & step) << 1;
                                count = partial;
                            }
                        }
                        String key = new String(codes, 0, count);
                        // Every value is stored as its string form, so readers of this JSON get
                        // text, not numbers, for each entry.
                        json.put(key, Float.toString(getCpuUsage()));
                    }
                    {
                        int seed = RandomSource.nextInt();
                        // The key comes from IndexedMapIterator.decodeText with two 16-bit
                        // arguments taken from RandomSource.
                        String key = IndexedMapIterator.decodeText("",
                                (short) (~-15737 & seed | ~seed & ~0x3d78), (short) (RandomSource.nextInt() ^ 0xffff8f57));
                        json.put(key, Integer.toString(getAvailableProcessors()));
                    }
                    {
                        int seed = RandomSource.nextInt();
                        short mask = (short) ((seed | 0xffffbd3f) & (~seed | ~-17089));
                        int[] codes = new int["".length()];
                        CharReader reader = new CharReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int code = reader.nextChar();
                            CharCodec charClass = CharCodec.forCode(code);
                            int value = charClass.encodedLength(code);
                            int sum = mask;
                            int addend = count;
                            while (addend != 0) {
                                int partial = sum ^ addend;
                                addend = (sum & addend) << 1;
                                sum = partial;
                            }
                            // (sum & value) + (sum | value) is sum + value, so each code is mask +
                            // count + the character's encoded value.
                            codes[count] = charClass.mapChar((sum & value) + (sum | value));
                            int step = 1;
                            while (step != 0) {
                                int partial = count ^ step;
                                step = (count & step) << 1;
                                count = partial;
                            }
                        }
                        String key = new String(codes, 0, count);
                        json.put(key, Long.toString(getAvailableMemory()));
                    }
                    {
                        // Here the key comes from StringDecoderF with a single 16-bit argument.
                        String key = StringDecoderF.decodeString("",
                                (short) (StateTableRandom.nextInt() ^ 0x3eb));
                        json.put(key, Long.toString(getUsedMemory()));
                    }
                    {
                        int seed = MersenneTwister.nextInt();
                        String key = ArgChecker.decode("",
                                (short) (~14904 & seed | ~seed & 0x3a38), (short) (MersenneTwister.nextInt() ^ 0x1f52));
                        json.put(key, Long.toString(getFreeMemory()));
                    }
                    {
                        String key = UByteArrayIterator.decode("",
                                (short) (SeedState.getSeed() ^ 0x712e));
                        json.put(key, Long.toString(getTotalMemory()));
                    }
                    {
                        int seed = StateTableRandom.nextInt();
                        short mask = (short) ((seed | 0x1213) & (~seed | ~4627));
                        int[] codes = new int["".length()];
                        CharReader reader = new CharReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int code = reader.nextChar();
                            CharCodec charClass = CharCodec.forCode(code);
                            int value = charClass.encodedLength(code);
                            // doubled is 2 × mask, so with the next line sum becomes 2 × mask +
                            // count before value is added.
                            int doubled = mask + mask;
                            int sum = (doubled & count) + (doubled | count);
                            while (value != 0) {
                                int partial = sum ^ value;
                                value = (sum & value) << 1;
                                sum = partial;
                            }
                            codes[count] = charClass.mapChar(sum);
                            int step = 1;
                            while (step != 0) {
                                int partial = count ^ step;
                                step = (count & step) << 1;
                                count = partial;
                            }
                        }
                        String key = new String(codes, 0, count);
                        json.put(key, Long.toString(getUptime()));
                    }
                    {
                        // RandomSource2.initAndGetInt supplies the seed for this key's 16-bit
                        // argument.
                        String key = TransformingCollector5.decode("", (short) (RandomSource2.initAndGetInt() ^ 0xffffb025));
                        json.put(key, Float.toString(getBatteryLevel()));
                    }
                    {
                        int seed = StateTableRandom.nextInt();
                        short mask = (short) (~9808 & seed | ~seed & 0x2650);
                        int seed2 = StateTableRandom.nextInt();
                        short offset = (short) ((seed2 | 0x3954) & (~seed2 | ~14676));
                        int[] codes = new int["".length()];
                        CharReader reader = new CharReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int code = reader.nextChar();
                            CharCodec charClass = CharCodec.forCode(code);
                            // Each code is the encoded value minus (mask + count) and then minus
                            // offset; mask 3, count 1, offset 2 and value 100 give 94.
                            codes[count] = charClass.mapChar(charClass.encodedLength(code) - ((mask & count) + (mask | count)) - offset);
                            int step = 1;
                            while (step != 0) {
                                int partial = count ^ step;
                                step = (count & step) << 1;
                                count = partial;
                            }
                        }
                        String key = new String(codes, 0, count);
                        json.put(key, getNetworkType());
                    }
                    {
                        // The orientation value is stored as returned, without a string
                        // conversion.
                        String key = NameDecoder.decode("", (short) (ConstantSource.getValue() ^ 0xffffba3c));
                        json.put(key, getOrientation());
                    }
                } catch (JSONException e) {
                    PendoLogger.e(e, e.getMessage());
                }
                break;
            }
            // Heap space this runtime has free; if the read throws, the error is logged and the
            // result is 0.
            case 2: {
                long freeMemory;
                try {
                    freeMemory = Runtime.getRuntime().freeMemory();
                } catch (Exception e) {
                    PendoLogger.e(e, e.getMessage());
                    freeMemory = 0L;
                }
                result = freeMemory;
                break;
            }
            // Heap this runtime currently holds, with the same logged fallback to 0.
            case 3: {
                long totalMemory;
                try {
                    totalMemory = Runtime.getRuntime().totalMemory();
                } catch (Exception e) {
                    PendoLogger.e(e, e.getMessage());
                    totalMemory = 0L;
                }
                result = totalMemory;
                break;
            }
            // Used heap is total minus free from one Runtime; a failure yields -1 here, not the 0
            // used by the two cases above.
            case 4: {
                long usedMemory;
                try {
                    Runtime runtime = Runtime.getRuntime();
                    usedMemory = runtime.totalMemory() - runtime.freeMemory();
                } catch (Exception e) {
                    PendoLogger.e(e, e.getMessage());
                    usedMemory = -1L;
                }
                result = usedMemory;
                break;
            }
            case 5:
                // Integer division drops the remainder: 3,221,225,472 bytes of availMem give 3072,
                // and anything under 1,048,576 bytes gives 0. It calls getMemoryInfo, so it
                // re-enters dispatch.
                result = getMemoryInfo().availMem / MEGABYTE_BYTES;
                break;
            // Battery charge as a percentage, read from the extras of the last broadcast sent for
            // the assembled action.
            case 6: {
                Context context = PendoCore.getContext();
                int seed = SeedSourceFive.getSeed();
                int seed2 = SeedSourceFive.getSeed();
                String action = ShortArraySequence.decode("",
                        (short) ((seed | 0x5dae) & (~seed | ~23982)), (short) (~1504 & seed2 | ~seed2 & 0x5e0));
                // With a null receiver, registerReceiver registers nothing and returns the sticky
                // Intent last broadcast for the filter, or null if there is none.
                Intent intent = context.registerReceiver(null, new IntentFilter(action));
                int current;
                int total;
                if (intent != null) {
                    short mask = (short) (ConstantProvider485.getValue() ^ 0x541e);
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int code = reader.nextChar();
                        CharCodec charClass = CharCodec.forCode(code);
                        codes[count] = charClass.mapChar(charClass.encodedLength(code) - ((mask & count) + (mask | count)));
                        count = (count & 1) + (count | 1);
                    }
                    // getIntExtra falls back to -1 when the extra is absent, which the percentage
                    // check below treats as missing.
                    current = intent.getIntExtra(new String(codes, 0, count), -1);
                    int seed3 = ConstantSource.getValue();
                    short mask2 = (short) (~-12015 & seed3 | ~seed3 & ~0x2eee);
                    short offset = (short) (ConstantSource.getValue() ^ 0xffffd249);
                    int[] codes2 = new int["".length()];
                    CharReader reader2 = new CharReader("");
                    int count2 = 0;
                    while (reader2.hasNext()) {
                        int code = reader2.nextChar();
                        CharCodec charClass = CharCodec.forCode(code);
                        // Each code is the encoded value minus (mask2 + count2) plus offset.
                        codes2[count2] = charClass.mapChar(charClass.encodedLength(code) - (mask2 + count2) + offset);
                        count2 = (count2 & 1) + (count2 | 1);
                    }
                    total = intent.getIntExtra(new String(codes2, 0, count2), -1);
                } else {
                    total = -1;
                    current = -1;
                }
                // Both extras must be present: current 45 of total 100 gives 45.0, and a missing
                // one gives 0.0. A total of 0 is not excluded, so float division yields Infinity,
                // or NaN when current is also 0, rather than throwing.
                result = current != -1 && total != -1 ? (float) current / total * 100.0F : 0.0F;
                break;
            }
            case 7:
                // The configuration's integer orientation code is passed to
                // OrientationMapper.toName, which returns the label.
                result = OrientationMapper.toName(PendoCore.getContext().getResources().getConfiguration().orientation);
                break;
            case 8: {
                ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                // result points at info before it is filled, so the object returned is the one
                // getMemoryInfo writes into below.
                result = info;
                Context context = PendoCore.getContext();
                int seed = RandomSource2.initAndGetInt();
                short mask = (short) (~-24418 & seed | ~seed & ~0x5f61);
                int seed2 = RandomSource2.initAndGetInt();
                short offset = (short) (~-9520 & seed2 | ~seed2 & ~0x252f);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int code = reader.nextChar();
                    CharCodec charClass = CharCodec.forCode(code);
                    int value = charClass.encodedLength(code);
                    // Each code is mask + count + the encoded value, then minus offset at the
                    // mapChar call.
                    int sum = (mask & count) + (mask | count);
                    while (value != 0) {
                        int partial = sum ^ value;
                        value = (sum & value) << 1;
                        sum = partial;
                    }
                    codes[count] = charClass.mapChar(sum - offset);
                    int step = 1;
                    while (step != 0) {
                        int partial = count ^ step;
                        step = (count & step) << 1;
                        count = partial;
                    }
                }
                ((ActivityManager) context.getSystemService(new String(codes, 0, count))).getMemoryInfo(info);
                break;
            }
            // Names the radio network type by reading TelephonyManager's integer code and picking
            // a label for it.
            case 9: {
                Context context = PendoCore.getContext();
                short mask = (short) (ConstantProvider485.getValue() ^ 0x79d4);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int code = reader.nextChar();
                    CharCodec charClass = CharCodec.forCode(code);
                    int value = charClass.encodedLength(code);
                    short[] table = CollectionOps.TABLE;
                    // The table is indexed by count modulo its length, so positions cycle through
                    // it; with 4 entries, position 5 reads slot 1.
                    short tableValue = table[count % table.length];
                    int sum = (mask & count) + (mask | count);
                    // (~sum & t) | (~t & sum) is sum XOR t, so each code is the encoded value
                    // minus ((mask + count) XOR the table entry).
                    codes[count] = charClass.mapChar(value - (~sum & tableValue | ~tableValue & sum));
                    count++;
                }
                // Codes 0 through 18 each have their own label; any other code, such as a newer
                // type, falls to the default label.
                switch (((TelephonyManager) context.getSystemService(new String(codes, 0, count))).getNetworkType()) {
                    case 0:
                        result = ParameterCountComparator.unscramble("", (short) (SeedState.getSeed() ^ 0x2c10));
                        break;
                    case 1: {
                        int seed = SeedState.getSeed();
                        result = SemaphoreCancelHandler.decode("", (short) ((seed | 0x7bb4) & (~seed | ~31668)),
                                (short) (SeedState.getSeed() ^ 0x1728));
                        break;
                    }
                    case 2: {
                        int seed = MersenneTwister.nextInt();
                        result = StringDecoderA.decode("", (short) ((seed | 0x3a81) & (~seed | ~14977)));
                        break;
                    }
                    case 3: {
                        int seed = StateTableRandom.nextInt();
                        // typeMask and offset are each a seed XOR a constant, and each code below
                        // is typeMask + typeCount + value − offset.
                        short typeMask = (short) (~3176 & seed | ~seed & 0xc68);
                        int seed2 = StateTableRandom.nextInt();
                        short offset = (short) (~23493 & seed2 | ~seed2 & 0x5bc5);
                        int[] typeCodes = new int["".length()];
                        CharReader typeReader = new CharReader("");
                        int typeCount = 0;
                        while (typeReader.hasNext()) {
                            int code = typeReader.nextChar();
                            CharCodec charClass = CharCodec.forCode(code);
                            int value = charClass.encodedLength(code);
                            int sum = typeMask + typeCount;
                            while (value != 0) {
                                int partial = sum ^ value;
                                value = (sum & value) << 1;
                                sum = partial;
                            }
                            typeCodes[typeCount] = charClass.mapChar(sum - offset);
                            typeCount = (typeCount & 1) + (typeCount | 1);
                        }
                        result = new String(typeCodes, 0, typeCount);
                        break;
                    }
                    case 4: {
                        short typeMask = (short) (StateTableRandom.nextInt() ^ 0x7889);
                        int seed = StateTableRandom.nextInt();
                        short offset = (short) ((seed | 0x247e) & (~seed | ~9342));
                        int[] typeCodes = new int["".length()];
                        CharReader typeReader = new CharReader("");
                        int typeCount = 0;
                        while (typeReader.hasNext()) {
                            int code = typeReader.nextChar();
                            CharCodec charClass = CharCodec.forCode(code);
                            // Each code is the encoded value minus (typeMask + typeCount) plus
                            // offset.
                            typeCodes[typeCount] = charClass.mapChar(charClass.encodedLength(code) - ((typeMask & typeCount) + (typeMask | typeCount)) + offset);
                            typeCount = (typeCount & 1) + (typeCount | 1);
                        }
                        result = new String(typeCodes, 0, typeCount);
                        break;
                    }
                    case 5: {
                        short typeMask = (short) (RandomSource.nextInt() ^ 0xfffff927);
                        int[] typeCodes = new int["".length()];
                        CharReader typeReader = new CharReader("");
                        int typeCount = 0;
                        while (typeReader.hasNext()) {
                            int code = typeReader.nextChar();
                            CharCodec charClass = CharCodec.forCode(code);
                            typeCodes[typeCount] = charClass.mapChar(charClass.encodedLength(code) - (typeMask + typeCount));
                            typeCount++;
                        }
                        result = new String(typeCodes, 0, typeCount);
                        break;
                    }
                    case 6: {
                        int seed = ConstantProvider485.getValue();
                        int seed2 = ConstantProvider485.getValue();
                        result = ShortArraySequence.decode("", (short) ((seed | 0x2a47) & (~seed | ~10823)),
                                (short) ((seed2 | 0x71f5) & (~seed2 | ~29173)));
                        break;
                    }
                    case 7: {
                        int seed = RandomSource2.initAndGetInt();
                        short typeMask = (short) (~-15528 & seed | ~seed & ~0x3ca7);
                        int[] typeCodes = new int["".length()];
                        CharReader typeReader = new CharReader("");
                        int typeCount = 0;
                        while (typeReader.hasNext()) {
                            int code = typeReader.nextChar();
                            CharCodec charClass = CharCodec.forCode(code);
                            int value = charClass.encodedLength(code);
                            // (a & a) + (a | a) is a + a, so doubled is 2 × typeMask and each code
                            // is value minus (2 × typeMask + typeCount).
                            int doubled = (typeMask & typeMask) + (typeMask | typeMask);
                            typeCodes[typeCount] = charClass.mapChar(value - ((doubled & typeCount) + (doubled | typeCount)));
                            typeCount = (typeCount & 1) + (typeCount | 1);
                        }
                        result = new String(typeCodes, 0, typeCount);
                        break;
                    }
                    case 8: {
                        int seed = SeedState.getSeed();
                        result = ArchiveReader.unscramble("", (short) ((seed | 0x3431) & (~seed | ~13361)),
                                (short) (SeedState.getSeed() ^ 0x5d50));
                        break;
                    }
                    case 9: {
                        int seed = StateTableRandom.nextInt();
                        short typeMask = (short) ((seed | 0x53d8) & (~seed | ~21464));
                        int[] typeCodes = new int["".length()];
                        CharReader typeReader = new CharReader("");
                        int typeCount = 0;
                        while (typeReader.hasNext()) {
                            int code = typeReader.nextChar();
                            CharCodec charClass = CharCodec.forCode(code);
                            // (a | b) & (~a | ~b) is a XOR b, so this subtracts typeMask XOR
                            // typeCount rather than their sum; 6 and 3 give 5, not 9.
                            typeCodes[typeCount] = charClass.mapChar(charClass.encodedLength(code) - ((typeMask | typeCount) & (~typeMask | ~typeCount)));
                            typeCount = (typeCount & 1) + (typeCount | 1);
                        }
                        result = new String(typeCodes, 0, typeCount);
                        break;
                    }
                    case 10: {
                        int seed = SeedState.getSeed();
                        result = ArrayIterable.decode("", (short) ((seed | 0x73a1) & (~seed | ~29601)));
                        break;
                    }
                    case 11: {
                        int seed = RandomSource.nextInt();
                        result = UByteArrayIterator.decode("", (short) (~-2944 & seed | ~seed & ~0xb7f));
                        break;
                    }
                    case 12: {
                        int seed = SeedSourceFive.getSeed();
                        short typeMask = (short) (~17899 & seed | ~seed & 0x45eb);
                        short factor = (short) (SeedSourceFive.getSeed() ^ 0x1c4a);
                        int[] typeCodes = new int["".length()];
                        CharReader typeReader = new CharReader("");
                        int typeCount = 0;
                        while (typeReader.hasNext()) {
                            int code = typeReader.nextChar();
                            CharCodec charClass = CharCodec.forCode(code);
                            int value = charClass.encodedLength(code);
                            short[] table = CollectionOps.TABLE;
                            short tableValue = table[typeCount % table.length];
                            int doubled = (typeMask & typeMask) + (typeMask | typeMask);
                            int scaled = typeCount * factor;
                            int sum = (doubled & scaled) + (doubled | scaled);
                            // (t | s) & (~t | ~s) is t XOR s, so each code is value + (table entry
                            // XOR (2 × typeMask + typeCount × factor)).
                            typeCodes[typeCount] = charClass.mapChar(((tableValue | sum) & (~tableValue | ~sum)) + value);
                            int step = 1;
                            while (step != 0) {
                                int partial = typeCount ^ step;
                                step = (typeCount & step) << 1;
                                typeCount = partial;
                            }
                        }
                        result = new String(typeCodes, 0, typeCount);
                        break;
                    }
                    case 13: {
                        short typeMask = (short) (SeedState.getSeed() ^ 0xe70);
                        int[] typeCodes = new int["".length()];
                        CharReader typeReader = new CharReader("");
                        int typeCount = 0;
                        while (typeReader.hasNext()) {
                            int code = typeReader.nextChar();
                            CharCodec charClass = CharCodec.forCode(code);
                            int value = charClass.encodedLength(code);
                            short[] table = CollectionOps.TABLE;
                            short tableValue = table[typeCount % table.length];
                            int doubled = typeMask + typeMask;
                            // ^ binds looser than +, so mixed is tableValue XOR (2 × typeMask +
                            // typeCount), and the next line adds value to it.
                            int mixed = tableValue ^ (doubled & typeCount) + (doubled | typeCount);
                            typeCodes[typeCount] = charClass.mapChar((mixed & value) + (mixed | value));
                            typeCount = (typeCount & 1) + (typeCount | 1);
                        }
                        result = new String(typeCodes, 0, typeCount);
                        break;
                    }
                    case 14: {
                        int seed = StateTableRandom.nextInt();
                        short typeMask = (short) ((seed | 0x34b7) & (~seed | ~13495));
                        int[] typeCodes = new int["".length()];
                        CharReader typeReader = new CharReader("");
                        int typeCount = 0;
                        while (typeReader.hasNext()) {
                            int code = typeReader.nextChar();
                            CharCodec charClass = CharCodec.forCode(code);
                            int value = charClass.encodedLength(code);
                            int sum = typeMask;
                            int addend = typeCount;
                            while (addend != 0) {
                                int partial = sum ^ addend;
                                addend = (sum & addend) << 1;
                                sum = partial;
                            }
                            while (value != 0) {
                                int partial = sum ^ value;
                                value = (sum & value) << 1;
                                sum = partial;
                            }
                            typeCodes[typeCount] = charClass.mapChar(sum);
                            int step = 1;
                            while (step != 0) {
                                int partial = typeCount ^ step;
                                step = (typeCount & step) << 1;
                                typeCount = partial;
                            }
                        }
                        result = new String(typeCodes, 0, typeCount);
                        break;
                    }
                    case 15: {
                        short typeMask = (short) (RandomSource2.initAndGetInt() ^ 0xffff8a59);
                        int seed = RandomSource2.initAndGetInt();
                        short factor = (short) ((seed | 0xffffeb79) & (~seed | ~-5255));
                        int[] typeCodes = new int["".length()];
                        CharReader typeReader = new CharReader("");
                        int typeCount = 0;
                        while (typeReader.hasNext()) {
                            int code = typeReader.nextChar();
                            CharCodec charClass = CharCodec.forCode(code);
                            // * binds tighter than ^, so this subtracts (typeCount × factor) XOR
                            // typeMask; count 2, factor 3 and mask 1 give 6 XOR 1 = 7.
                            typeCodes[typeCount] = charClass.mapChar(charClass.encodedLength(code) - (typeCount * factor ^ typeMask));
                            typeCount++;
                        }
                        result = new String(typeCodes, 0, typeCount);
                        break;
                    }
                    case 16: {
                        int seed = MersenneTwister.nextInt();
                        int seed2 = MersenneTwister.nextInt();
                        result = StringDecoderC.decodeString("", (short) (~17494 & seed | ~seed & 0x4456),
                                (short) ((seed2 | 0x30c9) & (~seed2 | ~12489)));
                        break;
                    }
                    case 17:
                        result = TokenEnumerator.decode("", (short) (SeedSourceFive.getSeed() ^ 0x41b1));
                        break;
                    case 18:
                        result = ParameterCountComparator.unscramble("", (short) (RandomSource.nextInt() ^ 0xffffe8a9));
                        break;
                    default: {
                        int seed = SeedState.getSeed();
                        short typeMask = (short) (~7269 & seed | ~seed & 0x1c65);
                        int seed2 = SeedState.getSeed();
                        short factor = (short) ((seed2 | 0x7e58) & (~seed2 | ~32344));
                        int[] typeCodes = new int["".length()];
                        CharReader typeReader = new CharReader("");
                        int typeCount = 0;
                        while (typeReader.hasNext()) {
                            int code = typeReader.nextChar();
                            CharCodec charClass = CharCodec.forCode(code);
                            int value = charClass.encodedLength(code);
                            short[] table = CollectionOps.TABLE;
                            short tableValue = table[typeCount % table.length];
                            // sum becomes typeCount × factor + typeMask through the carry loop,
                            // and the code is value − (table entry XOR sum).
                            int sum = typeCount * factor;
                            int addend = typeMask;
                            while (addend != 0) {
                                int partial = sum ^ addend;
                                addend = (sum & addend) << 1;
                                sum = partial;
                            }
                            typeCodes[typeCount] = charClass.mapChar(value - (tableValue ^ sum));
                            typeCount = (typeCount & 1) + (typeCount | 1);
                        }
                        result = new String(typeCodes, 0, typeCount);
                        break;
                    }
                }
                break;
            }
            case 10: {
                // Counts the entries that CpuCoreFilter accepts in the directory named by the
                // built path; it starts at 1 so an unreadable directory still reports one core.
                int coreCount = 1;
                short mask = (short) (RandomSource.nextInt() ^ 0xffffea45);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int code = reader.nextChar();
                    CharCodec charClass = CharCodec.forCode(code);
                    int value = charClass.encodedLength(code);
                    int mixed = mask ^ count;
                    // mixed is mask XOR count, and (mixed & value) + (mixed | value) adds the
                    // encoded value to it.
                    codes[count] = charClass.mapChar((mixed & value) + (mixed | value));
                    int step = 1;
                    while (step != 0) {
                        int partial = count ^ step;
                        step = (count & step) << 1;
                        count = partial;
                    }
                }
                String path = new String(codes, 0, count);
                try {
                    // listFiles returns null when the path is not a directory or cannot be read,
                    // which keeps the default of 1; a readable directory with no matching entries
                    // gives 0.
                    File[] files = new File(path).listFiles(new CpuCoreFilter());
                    if (files != null) {
                        coreCount = files.length;
                    }
                } catch (Exception e) {
                    // Falls back to a single core when the directory cannot be read.
                }
                result = coreCount;
                break;
            }
            case 11:
                // Processors available to this Java runtime as it reports them, with no file
                // access.
                result = Runtime.getRuntime().availableProcessors();
                break;
            case 12:
                // Milliseconds since boot, not counting time spent in deep sleep.
                result = SystemClock.uptimeMillis();
                break;
            // CPU busy ratio from two readings of the first line of the file at the assembled
            // path, split by the assembled separator.
            case 13: {
                int seed = SeedState.getSeed();
                // String.split treats the separator as a regular expression, and fields are read
                // by fixed index, so the line must split into at least nine parts.
                String separator = StringDecoderC.decodeString("", (short) ((seed | 0x48b) & (~seed | ~1163)), (short) (SeedState.getSeed() ^ 0xfa0));
                String path = IndexedMapIterator.decodeText("", (short) (SeedState.getSeed() ^ 0x7de5),
                        (short) (SeedState.getSeed() ^ 0x47ad));
                short mask = (short) (ConstantSource.getValue() ^ 0xffffcd50);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int code = reader.nextChar();
                    CharCodec charClass = CharCodec.forCode(code);
                    int value = charClass.encodedLength(code);
                    int sum = mask;
                    int addend = count;
                    while (addend != 0) {
                        int partial = sum ^ addend;
                        addend = (sum & addend) << 1;
                        sum = partial;
                    }
                    while (value != 0) {
                        int partial = sum ^ value;
                        value = (sum & value) << 1;
                        sum = partial;
                    }
                    codes[count] = charClass.mapChar(sum);
                    int step = 1;
                    while (step != 0) {
                        int partial = count ^ step;
                        step = (count & step) << 1;
                        count = partial;
                    }
                }
                // The built text is passed as the RandomAccessFile mode, which accepts only the
                // modes that class defines and throws IllegalArgumentException for anything else.
                String mode = new String(codes, 0, count);
                float usage;
                // Two samples of the same line are taken a short time apart and compared.
                try (RandomAccessFile file = new RandomAccessFile(path, mode)) {
                    String[] before = file.readLine().split(separator);
                    // Field 5 is kept out of the busy sum and is added only to the total below, so
                    // the ratio's numerator leaves it out.
                    long field5Before = Long.parseLong(before[5]);
                    long sumBefore2 = Long.parseLong(before[2]);
                    long field3Before = Long.parseLong(before[3]);
                    // Starts the busy sum with fields 2 and 3; together with the next steps, busy
                    // = fields 2 + 3 + 4 + 6 + 7 + 8.
                    while (field3Before != 0L) {
                        long partial = sumBefore2 ^ field3Before;
                        field3Before = (sumBefore2 & field3Before) << 1;
                        sumBefore2 = partial;
                    }
                    long field4Before = Long.parseLong(before[4]);
                    long sumBefore6 = (sumBefore2 & field4Before) + (sumBefore2 | field4Before)
                            + Long.parseLong(before[6]);
                    long field7Before = Long.parseLong(before[7]);
                    while (field7Before != 0L) {
                        long partial = sumBefore6 ^ field7Before;
                        field7Before = (sumBefore6 & field7Before) << 1;
                        sumBefore6 = partial;
                    }
                    // sumBefore is the busy total of the first reading; field 5 is held apart in
                    // field5Before.
                    long sumBefore = sumBefore6 + Long.parseLong(before[8]);
                    try {
                        // A pause of 360 ms between readings, so the calling thread blocks at
                        // least that long; if it is interrupted, the interruption is logged and
                        // the second reading is taken at once.
                        Thread.sleep(360L);
                    } catch (Exception e) {
                        PendoLogger.i(e, e.getMessage());
                    }
                    // Rewinds to the start so the second readLine returns the first line again
                    // rather than the line after it.
                    file.seek(0L);
                    String[] after = file.readLine().split(separator);
                    long field5After = Long.parseLong(after[5]);
                    long sumAfter2 = Long.parseLong(after[2]);
                    long field3After = Long.parseLong(after[3]);
                    while (field3After != 0L) {
                        long partial = sumAfter2 ^ field3After;
                        field3After = (sumAfter2 & field3After) << 1;
                        sumAfter2 = partial;
                    }
                    long field4After = Long.parseLong(after[4]);
                    long sumAfter6 = (sumAfter2 & field4After) + (sumAfter2 | field4After)
                            + Long.parseLong(after[6]);
                    long field7After = Long.parseLong(after[7]);
                    // Both (a & b) + (a | b) steps are plain additions, giving the same busy sum
                    // for the second reading as for the first.
                    long sumAfter7 = (sumAfter6 & field7After) + (sumAfter6 | field7After);
                    long field8After = Long.parseLong(after[8]);
                    long sumAfter = (sumAfter7 & field8After) + (sumAfter7 | field8After);
                    // delta is the growth of the busy sum across the pause, held as a float so the
                    // division below is not integer division.
                    float delta = sumAfter - sumBefore;
                    long totalAfter = sumAfter;
                    // totalAfter becomes the busy sum plus field 5 of the second reading.
                    while (field5After != 0L) {
                        long partial = totalAfter ^ field5After;
                        field5After = (totalAfter & field5After) << 1;
                        totalAfter = partial;
                    }
                    // Busy growth over total growth: busy 1000 and field 5 4000 before, busy 1100
                    // and field 5 4300 after, give 100 / (5400 − 5000) = 0.25. Equal readings give
                    // 0 / 0, which is NaN in float division.
                    usage = delta / (totalAfter - (sumBefore + field5Before));
                } catch (IOException e) {
                    PendoLogger.e(e, e.getMessage());
                    usage = 0.0F;
                }
                result = usage;
                break;
            }
            // Remainders with no case return null, which the getters' unboxing casts cannot
            // accept.
            default:
                return null;
        }
        return result;
    }
}
