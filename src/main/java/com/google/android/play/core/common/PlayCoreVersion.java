/*
 * Tracks version numbers per package in shared static state and turns them into a Bundle. A static
 * initializer fills set a with two package names and set b with two key names, creates the empty
 * map c, and builds the ag instance d from a tag string. Every name is assembled at class load by
 * shifting character codes with keys derived from seeds. The public methods a, addVersion and b
 * each forward to the dispatcher ūआ with a fixed opcode. Adding a version checks the package
 * against a and the key against b before writing into that package's map, which the accessor
 * creates lazily under the class lock; the bundle builder reads that map and makes up to three
 * putInt calls.
 */
package com.google.android.play.core.common;

import android.os.Bundle;

import com.google.android.play.core.internal.ag;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.flow.SeedSourceFive;
import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.ArrayIterable;
import app.flow.ParameterCountComparator;
import app.flow.RandomSource2;
import app.flow.SemaphoreCancelHandler;
import app.flow.UByteArrayIterator;
import app.flow.TransformingCollector5;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.MersenneTwister;

public class PlayCoreVersion {
    /**
     * Holds the two package names that addVersion accepts; it is filled once in the static block.
     */
    public static final Set a;
    /**
     * Holds the two key names that addVersion accepts; any other key is passed to d and not
     * stored.
     */
    public static final Set b;
    /**
     * Maps each package name to its own key-to-version map; entries are created on first request
     * under the class lock.
     */
    public static final Map c;
    /**
     * Its e method receives a message and the rejected package or key whenever addVersion refuses
     * an entry.
     */
    public static final ag d;

    static {
        // The seed XORed with a constant gives the base key; each character below is shifted by
        // mask ^ (2 * key + pos).
        short key = (short) (RandomSource.getSeed() ^ 0xffffce0c);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int pos = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CharCodec charClass = CharCodec.forChar(ch);
            int code = charClass.toCode(ch);
            short[] keys = CollectionOps.keys;
            short mask = keys[pos % keys.length];
            int offset = key + key + pos;
            // (m | o) & (~m | ~o) equals m ^ o: for mask 5 and offset 3 it gives 7 & ~1 = 6.
            int sum = (mask | offset) & (~mask | ~offset);
            // Adds the character code without using the + operator
            while (code != 0) {
                // Example: sum 6 and code 3 give partial 5 and carry 4, then 1 and 8, then 9 and
                // 0, so the loop ends with 9 = 6 + 3.
                int partial = sum ^ code;
                code = (sum & code) << 1;
                sum = partial;
            }
            codes[pos] = charClass.fromCode(sum);
            // Adds one to pos with the same carry loop; pos ends as the count of characters read,
            // which is the length passed to the String constructor.
            int carry = 1;
            while (carry != 0) {
                int next = pos ^ carry;
                carry = (pos & carry) << 1;
                pos = next;
            }
        }
        String firstPackage = new String(codes, 0, pos);
        int seed = RandomSource2.getSeed();
        // (s | c) & (~s | ~c) is s ^ c, so both baseKey and step are the seed XORed with a
        // constant.
        short baseKey = (short) ((seed | 0xffffbe57) & (~seed | ~-16809));
        int seed1 = RandomSource2.getSeed();
        short step = (short) ((seed1 | 0xffff9907) & (~seed1 | ~-26361));
        int[] codes1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int pos1 = 0;
        while (reader1.hasNext()) {
            int ch = reader1.next();
            CharCodec charClass = CharCodec.forChar(ch);
            int code = charClass.toCode(ch);
            short[] keys = CollectionOps.keys;
            short mask = keys[pos1 % keys.length];
            // The carry loop adds baseKey to itself, so doubled ends as 2 * baseKey.
            int doubled = baseKey;
            int carry = baseKey;
            while (carry != 0) {
                int partial = doubled ^ carry;
                carry = (doubled & carry) << 1;
                doubled = partial;
            }
            int offset = pos1 * step;
            // Because + binds tighter than ^, and (x & y) + (x | y) equals x + y, this computes
            // mask ^ (doubled + offset).
            int sum = mask ^ (doubled & offset) + (doubled | offset);
            while (code != 0) {
                int partial = sum ^ code;
                code = (sum & code) << 1;
                sum = partial;
            }
            codes1[pos1] = charClass.fromCode(sum);
            // Uses the same identity to add one: pos1 4 gives 0 + 5 = 5, and pos1 5 gives 1 + 5 =
            // 6.
            pos1 = (pos1 & 1) + (pos1 | 1);
        }
        // The two built names become set a; as a HashSet, two equal names would collapse into one
        // entry.
        List list = Arrays.asList(new String[]{firstPackage, new String(codes1, 0, pos1)});
        a = new HashSet<>(list);
        String[] keyNames = new String[2];
        int seed2 = SeedSourceFive.getSeed();
        // Each key name comes from a separate decode helper, each given its own key derived from a
        // seed.
        keyNames[0] = UByteArrayIterator.decode("", (short) ((seed2 | 0x7e09) & (~seed2 | ~32265)));
        int seed3 = SeedSourceFive.getSeed();
        keyNames[1] = ArrayIterable.decode("", (short) (~15134 & seed3 | ~seed3 & 0x3b1e));
        List list1 = Arrays.asList(keyNames);
        b = new HashSet<>(list1);
        c = new HashMap<>();
        String tag = TransformingCollector5.decode("", (short) (SeedSourceFive.getSeed() ^ 0x2d01));
        d = new ag(tag);
    }

    /**
     * Returns the map stored in c itself rather than a copy, so a put by the caller changes the
     * shared state.
     */
    public static Map<String, Integer> a(String packageName) {
        return (Map) ūआ(389455, packageName);
    }

    /**
     * Boxes the version so it fits the varargs array; the dispatcher unboxes it again from
     * args[2].
     */
    public static void addVersion(String packageName, String key, int version) {
        ūआ(95380, packageName, key, Integer.valueOf(version));
    }

    /**
     * Builds a new Bundle on every call from the package's current version map.
     */
    public static Bundle b(String packageName) {
        return (Bundle) ūआ(353691, packageName);
    }

    // Dispatches by opcode: 3 returns the version map, 4 adds a version, 5 builds the version bundle.
    public static Object ūआ(int opcode, Object... args) {
        Object result = null;
        // The opcode is reduced modulo the seed XORed with a constant, so the case reached depends
        // on that divisor; any remainder other than 3, 4 or 5 returns null.
        switch (opcode % (0x3a11b7a ^ SeedState.getSeed())) {
            case 3:
                {
                    String packageName = (String) args[0];
                    // The class lock makes the check and the insert one atomic step, so two
                    // threads cannot each install a separate map for the same package.
                    synchronized (PlayCoreVersion.class) {
                        Map versions = PlayCoreVersion.c;
                        if (!versions.containsKey(packageName)) {
                            Map map = new HashMap<>();
                            int seed = RandomSource.getSeed();
                            short key = (short) (~-7670 & seed | ~seed & ~0x1df5);
                            int seed1 = RandomSource.getSeed();
                            short shift = (short) (~-27622 & seed1 | ~seed1 & ~0x6be5);
                            int[] codes = new int["".length()];
                            CharReader reader = new CharReader("");
                            int pos = 0;
                            while (reader.hasNext()) {
                                int ch = reader.next();
                                CharCodec charClass = CharCodec.forChar(ch);
                                // (key & pos) + (key | pos) is key + pos, so each character code
                                // drops by key + pos + shift.
                                codes[pos] = charClass.fromCode(charClass.toCode(ch) - ((key & pos) + (key | pos)) - shift);
                                pos = (pos & 1) + (pos | 1);
                            }
                            // A new package starts with exactly this one entry, holding 11000,
                            // before any addVersion call adds to it.
                            map.put(new String(codes, 0, pos), 11000);
                            versions.put(packageName, map);
                        }
                        // The break leaves the whole switch, so control does not fall through into
                        // case 4.
                        result = (Map) versions.get(packageName);
                        break;
                    }
                }
            case 4:
                {
                    String packageName = (String) args[0];
                    String key = (String) args[1];
                    int version = (Integer) args[2];
                    synchronized (PlayCoreVersion.class) {
                        // An unknown package is passed to d.e, and the break ends the call with
                        // nothing stored.
                        if (!a.contains(packageName)) {
                            ag logger = PlayCoreVersion.d;
                            Object[] logArgs = {packageName};
                            short baseKey = (short) (ConstantSource.getSeed() ^ 0xffff9646);
                            int[] codes = new int["".length()];
                            CharReader reader = new CharReader("");
                            int pos = 0;
                            while (reader.hasNext()) {
                                int ch = reader.next();
                                CharCodec charClass = CharCodec.forChar(ch);
                                int code = charClass.toCode(ch);
                                int doubled = baseKey;
                                int carry = baseKey;
                                while (carry != 0) {
                                    int partial = doubled ^ carry;
                                    carry = (doubled & carry) << 1;
                                    doubled = partial;
                                }
                                // The carry loop doubled baseKey, so each character code drops by
                                // 2 * baseKey + pos.
                                codes[pos] = charClass.fromCode(code - (doubled + pos));
                                pos++;
                            }
                            logger.e(new String(codes, 0, pos), logArgs);
                            break;
                        }
                        // This runs only after the package check passes, so a call with a wrong
                        // package and a wrong key reports only the package.
                        if (!b.contains(key)) {
                            ag logger = PlayCoreVersion.d;
                            Object[] logArgs = {key};
                            int seed = SeedState.getSeed();
                            short baseKey = (short) ((seed | 0x57f8) & (~seed | ~22520));
                            short step = (short) (SeedState.getSeed() ^ 0x3aa6);
                            int[] codes = new int["".length()];
                            CharReader reader = new CharReader("");
                            int pos = 0;
                            while (reader.hasNext()) {
                                int ch = reader.next();
                                CharCodec charClass = CharCodec.forChar(ch);
                                int code = charClass.toCode(ch);
                                // * binds tighter than ^, so offset is (pos * step) ^ baseKey, and
                                // the next line adds it to the code via (x & y) + (x | y).
                                int offset = pos * step ^ baseKey;
                                codes[pos] = charClass.fromCode((offset & code) + (offset | code));
                                int carry = 1;
                                while (carry != 0) {
                                    int next = pos ^ carry;
                                    carry = (pos & carry) << 1;
                                    pos = next;
                                }
                            }
                            logger.e(new String(codes, 0, pos), logArgs);
                            break;
                        }
                        // a(packageName) re-enters the dispatcher and takes the class lock again;
                        // Java monitors are reentrant, so the nested lock does not block. A
                        // repeated key overwrites the earlier version.
                        a(packageName).put(key, version);
                        break;
                    }
                }
            case 5:
                {
                    // This case holds no class lock itself; only the map lookup through a takes
                    // it.
                    String packageName = (String) args[0];
                    Bundle bundle = new Bundle();
                    result = bundle;
                    Map<String, Integer> versionMap = a(packageName);
                    int seed = MersenneTwister.getSeed();
                    short key = (short) (~5923 & seed | ~seed & 0x1723);
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int pos = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec charClass = CharCodec.forChar(ch);
                        codes[pos] = charClass.fromCode(charClass.toCode(ch) - (key + pos));
                        pos++;
                    }
                    // Unlike the two later keys, this one is read without a containsKey check, so
                    // a missing entry makes the unboxing throw NullPointerException.
                    int version = versionMap.get(new String(codes, 0, pos)).intValue();
                    int seed1 = SeedState.getSeed();
                    short key1 = (short) ((seed1 | 0x3663) & (~seed1 | ~13923));
                    int seed2 = SeedState.getSeed();
                    short key2 = (short) ((seed2 | 0x10d6) & (~seed2 | ~4310));
                    int[] codes1 = new int["".length()];
                    CharReader reader1 = new CharReader("");
                    int pos1 = 0;
                    while (reader1.hasNext()) {
                        int ch = reader1.next();
                        CharCodec charClass = CharCodec.forChar(ch);
                        // This subtracts key1 + pos1, and the loop below then adds key2, so the
                        // net shift is key2 - key1 - pos1.
                        int sum = charClass.toCode(ch) - (key1 + pos1);
                        int carry = key2;
                        while (carry != 0) {
                            int partial = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = partial;
                        }
                        codes1[pos1] = charClass.fromCode(sum);
                        pos1++;
                    }
                    bundle.putInt(new String(codes1, 0, pos1), version);
                    int seed3 = ConstantProvider485.getSeed();
                    int seed4 = ConstantProvider485.getSeed();
                    String optionalKey = ArrayIterable.decodePair("", (short) (~30769 & seed3 | ~seed3 & 0x7831),
                            (short) ((seed4 | 0x6163) & (~seed4 | ~24931)));
                    // This entry is copied only when present, so the bundle may hold one, two or
                    // three ints.
                    if (versionMap.containsKey(optionalKey)) {
                        int optionalVersion = versionMap.get(optionalKey).intValue();
                        int seed5 = SeedState.getSeed();
                        short key3 = (short) ((seed5 | 0x2d33) & (~seed5 | ~11571));
                        int[] codes2 = new int["".length()];
                        CharReader reader2 = new CharReader("");
                        int pos2 = 0;
                        while (reader2.hasNext()) {
                            int ch = reader2.next();
                            CharCodec charClass = CharCodec.forChar(ch);
                            int code = charClass.toCode(ch);
                            short[] keys = CollectionOps.keys;
                            short mask = keys[pos2 % keys.length];
                            int sum = key3;
                            int carry = pos2;
                            while (carry != 0) {
                                int partial = sum ^ carry;
                                carry = (sum & carry) << 1;
                                sum = partial;
                            }
                            // (~sum & mask | ~mask & sum) is sum ^ mask, where the loop above made
                            // sum = key3 + pos2.
                            codes2[pos2] = charClass.fromCode(code - (~sum & mask | ~mask & sum));
                            pos2++;
                        }
                        bundle.putInt(new String(codes2, 0, pos2), optionalVersion);
                    }
                    int seed6 = MersenneTwister.getSeed();
                    int seed7 = MersenneTwister.getSeed();
                    String otherKey = SemaphoreCancelHandler.decode("", (short) ((seed6 | 0x4ba5) & (~seed6 | ~19365)),
                            (short) ((seed7 | 0x2a8e) & (~seed7 | ~10894)));
                    if (versionMap.containsKey(otherKey)) {
                        int otherVersion = versionMap.get(otherKey).intValue();
                        int seed8 = RandomSource2.getSeed();
                        // The bundle key is built inline by the decode call; since ~-11439 equals
                        // 0x2cae, its seed term is ~(seed8 ^ 0x2cae).
                        bundle.putInt(ParameterCountComparator.decode("",
                                (short) (~-11439 & seed8 | ~seed8 & ~0x2cae)), otherVersion);
                    }
                    break;
                }
            default:
                return null;
        }
        // Cases 3 and 5 set result; case 4 leaves it null.
        return result;
    }
}
