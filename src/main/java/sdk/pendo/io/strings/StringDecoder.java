/*
 * Maps a short code to a text string through one numeric dispatcher. decodeShort and
 * decodeShortAlt pass a fixed selector and the code to dispatch, which reduces the selector modulo
 * a value mixed from SeedState's seed. Branch 1 picks a routine per code: it derives 16-bit keys
 * from one of several number sources and either hands them to a helper decoder or maps each input
 * character itself through CharReader and CharCodec. Branch 2 builds a longer message from the
 * branch-1 text, the code itself and two more decoded pieces. Keys are drawn at call time, so
 * results follow whatever those sources return at that moment and the order in which they are
 * read.
 */
package sdk.pendo.io.strings;

import app.flow.SeedSourceFive;
import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.StateTableRandom;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.CombineFlow;
import app.flow.ArrayIterable;
import app.flow.ClassNameEnumerator;
import app.flow.StringDecoderA;
import app.flow.IndexedMapIterator;
import app.flow.ParameterCountComparator;
import app.flow.ArrayOps3;
import app.flow.RandomSource2;
import app.flow.SemaphoreCancelHandler;
import app.flow.StringDecoderF;
import app.flow.TransformingCollector5;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.NameDecoder;
import app.flow.MersenneTwister;
import app.flow.StringDecoderC;

/**
 * Keeps no fields; every method is static, and each call reads its keys from the shared number
 * sources.
 */
public class StringDecoder {
    /**
     * Returns the text for code s through selector 377531; the cast assumes dispatch yields a
     * String, and null passes through unchanged.
     */
    public static String decodeShort(short s) {
        return (String) dispatch(377531, s);
    }

    /**
     * Same as decodeShort but with selector 79482, so it lands on whichever branch that selector's
     * remainder picks.
     */
    public static String decodeShortAlt(short s) {
        return (String) dispatch(79482, s);
    }

    // The routine is picked by the selector modulo a divisor derived at runtime.
    public static Object dispatch(int selector, Object... args) {
        // Java's % keeps the sign of the dividend, so a negative selector can never reach case 1
        // or 2; if getSeed() returns exactly 0x3a11b7a the divisor is zero and % throws
        // ArithmeticException.
        switch (selector % (0x3a11b7a ^ SeedState.getSeed())) {
            // Every branch of the inner switch, default included, returns, so control never falls
            // through into case 2.
            case 1:
                // args[0] must be a boxed Short, otherwise the cast throws ClassCastException;
                // with no arguments the array access throws ArrayIndexOutOfBoundsException.
                short param = (short) args[0];
                switch (param) {
                    case 0: {
                        // The cast keeps only the low 16 bits of the draw XOR constant, and the
                        // short is sign-extended again wherever it enters int arithmetic.
                        short key = (short) (RandomSource2.initAndGetInt() ^ 0xffffd26f);
                        int seed = RandomSource2.initAndGetInt();
                        // The pattern ~A & seed | ~seed & B, with A equal to ~B as written here,
                        // sets each bit where seed agrees with A, the complement of seed ^ A; both
                        // keys go to the helper in draw order.
                        return StringDecoderC.decodeWithKeys("", key, (short) (~-26822 & seed | ~seed & ~0x68c5));
                    }
                    case 10: {
                        short key = (short) (SeedSourceFive.nextValue() ^ 0x4d91);
                        // out has one int code-point slot per input char, and new String(out, 0,
                        // idx) keeps only the slots actually filled.
                        int[] out = new int["".length()];
                        CharReader reader = new CharReader("");
                        // idx is both the output position and an input to the per-character key
                        // mix, so skipping or reordering characters changes every later output.
                        int idx = 0;
                        while (reader.hasNext()) {
                            int cp = reader.nextChar();
                            CharCodec charClass = CharCodec.forCode(cp);
                            int value = charClass.encodedLength(cp);
                            // ~idx & key | ~key & idx is idx ^ key, so the first character starts
                            // from key itself.
                            int sum = ~idx & key | ~key & idx;
                            // carry loop: adds value to sum
                            while (value != 0) {
                                int tmp = sum ^ value;
                                value = (sum & value) << 1;
                                sum = tmp;
                            }
                            // For example, key 4, idx 1, value 3: 4 ^ 1 = 5, the loop gives 5 + 3
                            // = 8 (5^3=6 carry 2, 6^2=4 carry 4, 4^4=0 carry 8, 0^8=8), and
                            // mapChar(8) fills slot 1.
                            out[idx] = charClass.mapChar(sum);
                            idx++;
                        }
                        return new String(out, 0, idx);
                    }
                    case 20: {
                        int seed = SeedSourceFive.nextValue();
                        // (seed | c) & (~seed | ~c) keeps the bits set in exactly one operand, so
                        // it equals seed ^ c; the same shape recurs in later branches.
                        short key = (short) ((seed | 0x535) & (~seed | ~1333));
                        int[] out = new int["".length()];
                        CharReader reader = new CharReader("");
                        int idx = 0;
                        while (reader.hasNext()) {
                            int cp = reader.nextChar();
                            CharCodec charClass = CharCodec.forCode(cp);
                            int value = charClass.encodedLength(cp);
                            int sum = key + key;
                            // sum starts at 2*key and the carry loop adds key, so sum ends as
                            // 3*key, the same for every character.
                            int carry = key;
                            while (carry != 0) {
                                int tmp = sum ^ carry;
                                carry = (sum & carry) << 1;
                                sum = tmp;
                            }
                            // mapChar receives 3*key + idx + value; int overflow wraps without
                            // error.
                            out[idx] = charClass.mapChar(sum + idx + value);
                            // (idx & 1) + (idx | 1) equals idx + 1, since (a & b) + (a | b) is
                            // always a + b; for example idx 2 gives 0 + 3 = 3.
                            idx = (idx & 1) + (idx | 1);
                        }
                        return new String(out, 0, idx);
                    }
                    case 21: {
                        int seed = ConstantProvider485.nextValue();
                        short key = (short) (~13191 & seed | ~seed & 0x3387);
                        int seed2 = ConstantProvider485.nextValue();
                        // key and step come from two successive ConstantProvider485 reads, the
                        // first one becoming key.
                        short step = (short) (~21706 & seed2 | ~seed2 & 0x54ca);
                        int[] out = new int["".length()];
                        CharReader reader = new CharReader("");
                        int idx = 0;
                        while (reader.hasNext()) {
                            int cp = reader.nextChar();
                            CharCodec charClass = CharCodec.forCode(cp);
                            int value = charClass.encodedLength(cp);
                            short[] table = CollectionOps.table;
                            // CollectionOps.table is cycled with idx % length, so a 4-entry table
                            // gives entry 1 at idx 5; idx only grows from 0, so the index stays in
                            // range, but an empty table makes % throw ArithmeticException.
                            short tableVal = table[idx % table.length];
                            int doubled = key + key;
                            int scaled = idx * step;
                            // Because + binds tighter than ^, this is (tableVal ^ (2*key +
                            // idx*step)) + value, the (a & b) + (a | b) form being a plain sum.
                            out[idx] = charClass.mapChar((tableVal
                                    ^ (doubled & scaled) + (doubled | scaled)) + value);
                            // Starting the carry loop with mask 1 adds one to idx, the same step
                            // as idx++ in other branches.
                            int mask = 1;
                            while (mask != 0) {
                                int tmp = idx ^ mask;
                                mask = (idx & mask) << 1;
                                idx = tmp;
                            }
                        }
                        return new String(out, 0, idx);
                    }
                    case 22: {
                        int seed = RandomSource2.initAndGetInt();
                        // Same XOR-by-pattern derivation as above, applied to a RandomSource2 draw
                        // and a sign-extended constant.
                        short key = (short) ((seed | 0xffffe974) & (~seed | ~-5772));
                        int[] out = new int["".length()];
                        CharReader reader = new CharReader("");
                        int idx = 0;
                        while (reader.hasNext()) {
                            int cp = reader.nextChar();
                            CharCodec charClass = CharCodec.forCode(cp);
                            int value = charClass.encodedLength(cp);
                            short[] table = CollectionOps.table;
                            short tableVal = table[idx % table.length];
                            int sum = key;
                            // sum and carry both start at key, so the loop leaves sum at 2*key.
                            int carry = key;
                            while (carry != 0) {
                                int tmp = sum ^ carry;
                                carry = (sum & carry) << 1;
                                sum = tmp;
                            }
                            // Parsed as (tableVal ^ (2*key + idx)) + value, because + binds before
                            // ^.
                            out[idx] = charClass.mapChar((tableVal ^ sum + idx) + value);
                            idx = (idx & 1) + (idx | 1);
                        }
                        return new String(out, 0, idx);
                    }
                    case 30: {
                        int seed = ConstantProvider485.nextValue();
                        // Delegates the whole decoding to ParameterCountComparator.unscramble with
                        // one 16-bit key and returns its result unchanged.
                        return ParameterCountComparator.unscramble("", (short) ((seed | 0x6f2a) & (~seed | ~28458)));
                    }
                    case 40: {
                        int seed = SeedState.getSeed();
                        short key = (short) ((seed | 0x5a3) & (~seed | ~1443));
                        int[] out = new int["".length()];
                        CharReader reader = new CharReader("");
                        int idx = 0;
                        while (reader.hasNext()) {
                            int cp = reader.nextChar();
                            CharCodec charClass = CharCodec.forCode(cp);
                            int value = charClass.encodedLength(cp);
                            // (key | idx) & (~key | ~idx) is key ^ idx.
                            int mixed = (key | idx) & (~key | ~idx);
                            // Adds value to mixed; for example key 6, idx 1, value 2: mixed is 7,
                            // then (7 & 2) + (7 | 2) = 2 + 7 = 9.
                            out[idx] = charClass.mapChar((mixed & value) + (mixed | value));
                            idx = (idx & 1) + (idx | 1);
                        }
                        return new String(out, 0, idx);
                    }
                    case 41:
                        // Key is the low 16 bits of one RandomSource draw XOR a constant.
                        return ParameterCountComparator.unscramble("", (short) (RandomSource.nextInt() ^ 0xffff8352));
                    case 42: {
                        short key = (short) (SeedState.getSeed() ^ 0x6db0);
                        int seed = SeedState.getSeed();
                        // key and step both read SeedState.getSeed(), key first; step is seed XOR
                        // a constant written in the ~c & seed | ~seed & c form.
                        short step = (short) (~9728 & seed | ~seed & 0x2600);
                        int[] out = new int["".length()];
                        CharReader reader = new CharReader("");
                        int idx = 0;
                        while (reader.hasNext()) {
                            int cp = reader.nextChar();
                            CharCodec charClass = CharCodec.forCode(cp);
                            int value = charClass.encodedLength(cp);
                            short[] table = CollectionOps.table;
                            short tableVal = table[idx % table.length];
                            // The carry loop yields sum = idx*step + key.
                            int sum = idx * step;
                            int carry = key;
                            while (carry != 0) {
                                int tmp = sum ^ carry;
                                carry = (sum & carry) << 1;
                                sum = tmp;
                            }
                            // This branch subtracts: mapChar gets value - (tableVal ^ (idx*step +
                            // key)), which can be negative before mapChar sees it.
                            out[idx] = charClass.mapChar(value - (tableVal ^ sum));
                            idx++;
                        }
                        return new String(out, 0, idx);
                    }
                    case 43: {
                        int seed = SeedSourceFive.nextValue();
                        // Delegates to StringDecoderA.decodeValue with a single key derived from a
                        // SeedSourceFive draw.
                        return StringDecoderA.decodeValue("", (short) ((seed | 0x1c3f) & (~seed | ~7231)));
                    }
                    case 44:
                        // Java evaluates arguments left to right, so the first ConstantSource draw
                        // becomes the first key and the second draw the second.
                        return ArrayIterable.decryptString("", (short) (ConstantSource.nextValue() ^ 0xffff893e),
                                (short) (ConstantSource.nextValue() ^ 0xffffe23d));
                    case 45: {
                        int seed = StateTableRandom.nextInt();
                        short key = (short) ((seed | 0x8c9) & (~seed | ~2249));
                        int seed2 = StateTableRandom.nextInt();
                        // key and offset come from two StateTableRandom draws, the first becoming
                        // key.
                        short offset = (short) ((seed2 | 0x63d) & (~seed2 | ~1597));
                        int[] out = new int["".length()];
                        CharReader reader = new CharReader("");
                        int idx = 0;
                        while (reader.hasNext()) {
                            int cp = reader.nextChar();
                            CharCodec charClass = CharCodec.forCode(cp);
                            int value = charClass.encodedLength(cp);
                            // The loop leaves sum = key + idx.
                            int sum = key;
                            int carry = idx;
                            while (carry != 0) {
                                int tmp = sum ^ carry;
                                carry = (sum & carry) << 1;
                                sum = tmp;
                            }
                            // For example value 30, key 10, idx 2, offset 5: 30 - 12 + 5 = 23 goes
                            // to mapChar.
                            out[idx] = charClass.mapChar(value - sum + offset);
                            int mask = 1;
                            while (mask != 0) {
                                int tmp = idx ^ mask;
                                mask = (idx & mask) << 1;
                                idx = tmp;
                            }
                        }
                        return new String(out, 0, idx);
                    }
                    case 46: {
                        int seed = SeedState.getSeed();
                        // Delegates to CombineFlow.decryptString with one key from SeedState.
                        return CombineFlow.decryptString("", (short) ((seed | 0x5ea6) & (~seed | ~24230)));
                    }
                    case 47: {
                        int seed = MersenneTwister.nextInt();
                        short key = (short) (~602 & seed | ~seed & 0x25a);
                        int seed2 = MersenneTwister.nextInt();
                        // key and step come from two successive MersenneTwister draws, each XORed
                        // with its constant.
                        short step = (short) ((seed2 | 0x7c0) & (~seed2 | ~1984));
                        int[] out = new int["".length()];
                        CharReader reader = new CharReader("");
                        int idx = 0;
                        while (reader.hasNext()) {
                            int cp = reader.nextChar();
                            CharCodec charClass = CharCodec.forCode(cp);
                            int value = charClass.encodedLength(cp);
                            int scaled = idx * step;
                            // ~key & scaled | ~scaled & key is key ^ (idx*step), then value is
                            // added; for example key 3, step 2, idx 1, value 1 gives (3 ^ 2) + 1 =
                            // 2.
                            out[idx] = charClass.mapChar((~key & scaled | ~scaled & key) + value);
                            idx = (idx & 1) + (idx | 1);
                        }
                        return new String(out, 0, idx);
                    }
                    case 48: {
                        int seed = ConstantProvider485.nextValue();
                        // Delegates to NameDecoder.decodeName with one key from
                        // ConstantProvider485.
                        return NameDecoder.decodeName("", (short) ((seed | 0x33a6) & (~seed | ~13222)));
                    }
                    case 49: {
                        int seed = SeedState.getSeed();
                        short key = (short) ((seed | 0x5131) & (~seed | ~20785));
                        int seed2 = SeedState.getSeed();
                        // key and offset each read SeedState.getSeed(), in that order.
                        short offset = (short) ((seed2 | 0x64b6) & (~seed2 | ~25782));
                        int[] out = new int["".length()];
                        CharReader reader = new CharReader("");
                        int idx = 0;
                        while (reader.hasNext()) {
                            int cp = reader.nextChar();
                            CharCodec charClass = CharCodec.forCode(cp);
                            // mapChar receives value - key - idx - offset; for example value 50,
                            // key 10, idx 2, offset 8 gives 30.
                            out[idx] = charClass.mapChar(charClass.encodedLength(cp) - (key + idx) - offset);
                            int mask = 1;
                            while (mask != 0) {
                                int tmp = idx ^ mask;
                                mask = (idx & mask) << 1;
                                idx = tmp;
                            }
                        }
                        return new String(out, 0, idx);
                    }
                    case 50: {
                        int seed = ConstantSource.nextValue();
                        // Same complement-of-XOR pattern as above: bits are set where seed agrees
                        // with the first constant.
                        short key = (short) (~-3324 & seed | ~seed & ~0xcfb);
                        int[] out = new int["".length()];
                        CharReader reader = new CharReader("");
                        int idx = 0;
                        while (reader.hasNext()) {
                            int cp = reader.nextChar();
                            CharCodec charClass = CharCodec.forCode(cp);
                            // Each character gets value - (key ^ idx).
                            out[idx] = charClass.mapChar(charClass.encodedLength(cp) - (key ^ idx));
                            idx = (idx & 1) + (idx | 1);
                        }
                        return new String(out, 0, idx);
                    }
                    case 51: {
                        int seed = ConstantSource.nextValue();
                        short key = (short) (~-27541 & seed | ~seed & ~0x6b94);
                        int[] out = new int["".length()];
                        CharReader reader = new CharReader("");
                        int idx = 0;
                        while (reader.hasNext()) {
                            int cp = reader.nextChar();
                            CharCodec charClass = CharCodec.forCode(cp);
                            int value = charClass.encodedLength(cp);
                            int doubled = key + key;
                            int sum = (doubled & idx) + (doubled | idx);
                            // sum is 2*key + idx, then value is added; for example key 1, idx 2,
                            // value 4: (2 & 2) + (2 | 2) = 4, then (4 & 4) + (4 | 4) = 8.
                            out[idx] = charClass.mapChar((sum & value) + (sum | value));
                            idx++;
                        }
                        return new String(out, 0, idx);
                    }
                    case 60: {
                        short key = (short) (StateTableRandom.nextInt() ^ 0x28b);
                        int seed = StateTableRandom.nextInt();
                        // Both keys go to SemaphoreCancelHandler.scrambleValue in the order they
                        // were drawn.
                        return SemaphoreCancelHandler.scrambleValue("", key,
                                (short) ((seed | 0x77e4) & (~seed | ~30692)));
                    }
                    case 70: {
                        int seed = MersenneTwister.nextInt();
                        short key = (short) (~13610 & seed | ~seed & 0x352a);
                        int[] out = new int["".length()];
                        CharReader reader = new CharReader("");
                        int idx = 0;
                        while (reader.hasNext()) {
                            int cp = reader.nextChar();
                            CharCodec charClass = CharCodec.forCode(cp);
                            int value = charClass.encodedLength(cp);
                            int sum = key + key;
                            // sum starts at 2*key and the loop adds idx.
                            int carry = idx;
                            while (carry != 0) {
                                int tmp = sum ^ carry;
                                carry = (sum & carry) << 1;
                                sum = tmp;
                            }
                            // mapChar gets value - (2*key + idx).
                            out[idx] = charClass.mapChar(value - sum);
                            idx = (idx & 1) + (idx | 1);
                        }
                        return new String(out, 0, idx);
                    }
                    case 71: {
                        int seed = MersenneTwister.nextInt();
                        short key = (short) (~27466 & seed | ~seed & 0x6b4a);
                        // offset comes from the MersenneTwister draw after the one used for key.
                        short offset = (short) (MersenneTwister.nextInt() ^ 0x74c6);
                        int[] out = new int["".length()];
                        CharReader reader = new CharReader("");
                        int idx = 0;
                        while (reader.hasNext()) {
                            int cp = reader.nextChar();
                            CharCodec charClass = CharCodec.forCode(cp);
                            // Same formula as branch 49, value - (key + idx) - offset, but this
                            // branch steps idx with the (a & 1) + (a | 1) form.
                            out[idx] = charClass.mapChar(charClass.encodedLength(cp) - (key + idx) - offset);
                            idx = (idx & 1) + (idx | 1);
                        }
                        return new String(out, 0, idx);
                    }
                    case 80:
                        // Uses the same decoder as branch 43 but a different source and constant
                        // for its key.
                        return StringDecoderA.decodeValue("", (short) (SeedSourceFive.nextValue() ^ 0x76));
                    case 86: {
                        int seed = StateTableRandom.nextInt();
                        // The first StateTableRandom draw, turned into the XOR pattern, is the
                        // first argument; the second draw is XORed directly.
                        return ArrayIterable.decryptString("",
                                (short) ((seed | 0x24a4) & (~seed | ~9380)),
                                (short) (StateTableRandom.nextInt() ^ 0x4d25));
                    }
                    case 90: {
                        int seed = StateTableRandom.nextInt();
                        // ArrayOps3.decodeText gets two keys in draw order from StateTableRandom.
                        return ArrayOps3.decodeText("", (short) (~2460 & seed | ~seed & 0x99c),
                                (short) (StateTableRandom.nextInt() ^ 0x3e82));
                    }
                    case 100: {
                        int seed = ConstantProvider485.nextValue();
                        // Same helper as branch 46, keyed from ConstantProvider485 instead of
                        // SeedState.
                        return CombineFlow.decryptString("", (short) ((seed | 0x3304) & (~seed | ~13060)));
                    }
                    case 109: {
                        int seed = ConstantSource.nextValue();
                        // The key uses the (seed | c) & (~seed | ~c) XOR form with a sign-extended
                        // constant.
                        return TransformingCollector5.decodeStringSafe("",
                                (short) ((seed | 0xffffbcdd) & (~seed | ~-17187)));
                    }
                    case 110: {
                        int seed = ConstantSource.nextValue();
                        // ArrayIterable.decodeText takes a single key here, unlike the two-key
                        // decryptString used elsewhere.
                        return ArrayIterable.decodeText("", (short) (~-5604 & seed | ~seed & ~0x15e3));
                    }
                    case 111: {
                        int seed = SeedState.getSeed();
                        short key = (short) (~24357 & seed | ~seed & 0x5f25);
                        int[] out = new int["".length()];
                        CharReader reader = new CharReader("");
                        int idx = 0;
                        while (reader.hasNext()) {
                            int cp = reader.nextChar();
                            CharCodec charClass = CharCodec.forCode(cp);
                            int value = charClass.encodedLength(cp);
                            int tripled = key + key + key;
                            // sum starts as 3*key + idx, and the loop below adds value; for
                            // example key 1, idx 1, value 2 gives 4, then 6.
                            int sum = (tripled & idx) + (tripled | idx);
                            while (value != 0) {
                                int tmp = sum ^ value;
                                value = (sum & value) << 1;
                                sum = tmp;
                            }
                            out[idx] = charClass.mapChar(sum);
                            idx = (idx & 1) + (idx | 1);
                        }
                        return new String(out, 0, idx);
                    }
                    case 112: {
                        int seed = RandomSource.nextInt();
                        short key = (short) (~-25130 & seed | ~seed & ~0x6229);
                        // key and step come from two successive RandomSource draws.
                        short step = (short) (RandomSource.nextInt() ^ 0xffffa115);
                        int[] out = new int["".length()];
                        CharReader reader = new CharReader("");
                        int idx = 0;
                        while (reader.hasNext()) {
                            int cp = reader.nextChar();
                            CharCodec charClass = CharCodec.forCode(cp);
                            int value = charClass.encodedLength(cp);
                            short[] table = CollectionOps.table;
                            // Parsed as table entry ^ (2*key + idx*step), since (key & key) + (key
                            // | key) is key + key and + binds tighter than ^.
                            int mixed = table[idx % table.length]
                                    ^ (key & key) + (key | key) + idx * step;
                            // value is added to mixed through the (a & b) + (a | b) sum form.
                            out[idx] = charClass.mapChar((mixed & value) + (mixed | value));
                            idx++;
                        }
                        return new String(out, 0, idx);
                    }
                    case 113: {
                        int seed = MersenneTwister.nextInt();
                        // Delegates to StringDecoderF.decodeText with one MersenneTwister-derived
                        // key.
                        return StringDecoderF.decodeText("", (short) ((seed | 0x3b5c) & (~seed | ~15196)));
                    }
                    case 114: {
                        int seed = RandomSource.nextInt();
                        // Delegates to ClassNameEnumerator.decodeText with one
                        // RandomSource-derived key.
                        return ClassNameEnumerator.decodeText("", (short) (~-21955 & seed | ~seed & ~0x55c2));
                    }
                    case 115: {
                        short key = (short) (MersenneTwister.nextInt() ^ 0x451b);
                        int seed = MersenneTwister.nextInt();
                        // key takes the first MersenneTwister draw and the second argument the
                        // next one.
                        return IndexedMapIterator.decodeText("", key,
                                (short) ((seed | 0x69fc) & (~seed | ~27132)));
                    }
                    case 116: {
                        short key = (short) (RandomSource2.initAndGetInt() ^ 0xffffa970);
                        int seed = RandomSource2.initAndGetInt();
                        // Same helper as branch 0, with its own pair of constants.
                        return StringDecoderC.decodeWithKeys("", key, (short) (~-12115 & seed | ~seed & ~0x2f52));
                    }
                    case 120: {
                        short key = (short) (ConstantProvider485.nextValue() ^ 0x3022);
                        int seed = ConstantProvider485.nextValue();
                        // key is drawn before step, so swapping these statements would swap which
                        // ConstantProvider485 value each one gets.
                        short step = (short) ((seed | 0x4881) & (~seed | ~18561));
                        int[] out = new int["".length()];
                        CharReader reader = new CharReader("");
                        int idx = 0;
                        while (reader.hasNext()) {
                            int cp = reader.nextChar();
                            CharCodec charClass = CharCodec.forCode(cp);
                            // * binds before ^, so this is ((idx*step) ^ key) + value.
                            out[idx] = charClass.mapChar((idx * step ^ key) + charClass.encodedLength(cp));
                            int mask = 1;
                            while (mask != 0) {
                                int tmp = idx ^ mask;
                                mask = (idx & mask) << 1;
                                idx = tmp;
                            }
                        }
                        return new String(out, 0, idx);
                    }
                    // Any code without its own case is decoded here.
                    default: {
                        short key = (short) (RandomSource.nextInt() ^ 0xfffff413);
                        int[] out = new int["".length()];
                        CharReader reader = new CharReader("");
                        int idx = 0;
                        while (reader.hasNext()) {
                            int cp = reader.nextChar();
                            CharCodec charClass = CharCodec.forCode(cp);
                            int value = charClass.encodedLength(cp);
                            // sum is key + idx, and the next line adds value, so each character
                            // maps from key + idx + value.
                            int sum = (key & idx) + (key | idx);
                            out[idx] = charClass.mapChar((sum & value) + (sum | value));
                            int mask = 1;
                            while (mask != 0) {
                                int tmp = idx ^ mask;
                                mask = (idx & mask) << 1;
                                idx = tmp;
                            }
                        }
                        return new String(out, 0, idx);
                    }
                }
            case 2:
                // Text for the code, joined with the code itself and further decoded parts.
                short s = (short) args[0];
                // decodeShort re-enters dispatch with selector 377531 for the same code, so the
                // prefix is whatever branch that selector resolves to.
                StringBuilder builder = new StringBuilder().append(decodeShort(s));
                int seed = ConstantSource.nextValue();
                int seed2 = ConstantSource.nextValue();
                // The next piece is keyed by two ConstantSource draws in argument order; then
                // append(s) widens the short to int and appends it in decimal.
                StringBuilder withCode = builder.append(IndexedMapIterator.decodeText("",
                        (short) ((seed | 0xffffc759) & (~seed | ~-14503)),
                        (short) ((seed2 | 0xffffab84) & (~seed2 | ~-21628)))).append(s);
                // The trailing piece uses its own key from RandomSource2, drawn after the two
                // ConstantSource reads.
                short key = (short) (RandomSource2.initAndGetInt() ^ 0xffffbd52);
                int[] out = new int["".length()];
                CharReader reader = new CharReader("");
                int idx = 0;
                while (reader.hasNext()) {
                    int cp = reader.nextChar();
                    CharCodec charClass = CharCodec.forCode(cp);
                    int value = charClass.encodedLength(cp);
                    // sum starts at key + idx and the loop adds value.
                    int sum = key + idx;
                    while (value != 0) {
                        int tmp = sum ^ value;
                        value = (sum & value) << 1;
                        sum = tmp;
                    }
                    out[idx] = charClass.mapChar(sum);
                    idx++;
                }
                // The result is decodeShort text, then the keyed middle piece, then the decimal
                // code, then this trailing piece.
                return withCode.append(new String(out, 0, idx)).toString();
            // Any other remainder, including the non-positive ones a negative selector yields,
            // returns null.
            default:
                return null;
        }
    }
}
