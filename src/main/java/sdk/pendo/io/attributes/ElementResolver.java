/*
 * Maps an element's class-name attribute to another string. resolve hands the attribute map and
 * the class name to dispatch, and dispatch builds its comparison names and results at run time
 * from literals and from keys drawn from several static value sources. It then walks a fixed
 * priority chain of exact-name, suffix and substring tests. The first four exact names yield one
 * decoded string and six further exact names yield another. Otherwise suffix rules, a BUTTON_TYPE
 * or VIDEO_PROVIDER lookup in the attribute map, or a final prefix rule decide the answer, and the
 * order of the tests sets precedence.
 */
package sdk.pendo.io.attributes;

import java.util.Map;

import app.flow.SeedSourceFive;
import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.StateTableRandom;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.CombineFlow;
import app.flow.ArrayIterable;
import app.flow.StringDecoderA;
import app.flow.IndexedMapIterator;
import app.flow.ParameterCountComparator;
import app.flow.ArrayOps3;
import app.flow.RandomSource2;
import app.flow.TokenEnumerator;
import app.flow.SemaphoreCancelHandler;
import app.flow.StringDecoderF;
import app.flow.TransformingCollector5;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.NameDecoder;
import app.flow.ArchiveReader;
import app.flow.MersenneTwister;
import app.flow.StringDecoderC;

/**
 * Final holder with only static members, so it is never instantiated and keeps no state of its
 * own; all varying inputs come from the arguments and the static value sources.
 */
public final class ElementResolver {
    /**
     * elementAttributes is keyed by AttributeValue.Attribute constant names and is read only in
     * the BUTTON_TYPE and VIDEO_PROVIDER branches. clsNameAttr must be non-null, because the first
     * comparison calls equals on it.
     */
    public static String resolve(Map<String, AttributeValue> elementAttributes, String clsNameAttr) {
        // Passes the arguments in the order case 1 unpacks them (map first, name second) and
        // narrows dispatch's Object result to String; a null from dispatch passes through
        // unchanged.
        return (String) dispatch(329843, elementAttributes, clsNameAttr);
    }

    // Each loop below decodes an obfuscated string literal.
    public static Object dispatch(int _selector, Object... _args) {
        // The remainder of the selector by the seed-derived divisor picks the branch, so the same
        // selector reaches case 1 only while that remainder is 1. A divisor of zero would make the
        // remainder throw ArithmeticException, and any other remainder falls to default.
        switch (_selector % (0x3a11b7a ^ SeedState.getSeed())) {
            // Holds the whole resolution logic. Every path inside returns, so control never falls
            // through to default.
            case 1:
                {
                    // The raw Map is cast without generics, which is why later reads cast each
                    // value back to AttributeValue.
                    Map elementAttributes = (Map) _args[0];
                    String clsNameAttr = (String) _args[1];
                    // Each key below is derived from a fresh source call, so the order of these
                    // calls matters whenever a source returns different values on successive
                    // calls.
                    int seed = RandomSource.nextInt();
                    // The form (s | C) & (~s | ~C) is s XOR C, and the short cast keeps only the
                    // low 16 bits, sign-extended when used in int arithmetic.
                    short offset = (short) ((seed | 0xffff92ee) & (~seed | ~-27922));
                    int stepSeed = RandomSource.nextInt();
                    // The form (A & s) | (~s & ~A) with A equal to 0x6d1d is the complement of s
                    // XOR 0x6d1d, truncated to 16 bits.
                    short step = (short) (~-27934 & stepSeed | ~stepSeed & ~0x6d1d);
                    // The output array is sized by the literal's char count, which is an upper
                    // bound on the number of code points the reader yields.
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int length = 0;
                    // Each pass turns one code point into one output code, so length ends as the
                    // number of code points read.
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec charClass = CharCodec.of(codePoint);
                        // Shifts the codec value down by the offset plus the position, so
                        // identical input characters at different positions give different
                        // outputs.
                        int value = charClass.toValue(codePoint) - (offset + length);
                        int carry = step;
                        // The XOR/carry loop is integer addition of step to value. For example,
                        // value 5 and carry 3 go through 6/2, 4/4 and 0/8 and end at 8.
                        while (carry != 0) {
                            int sum = value ^ carry;
                            carry = (value & carry) << 1;
                            value = sum;
                        }
                        codes[length] = charClass.fromValue(value);
                        // (length & 1) + (length | 1) equals length + 1, because (a & b) + (a | b)
                        // is a + b. For example, length 2 gives 0 + 3 = 3.
                        length = (length & 1) + (length | 1);
                    }
                    // Builds the string only from the filled prefix, so slots left unused by
                    // surrogate pairs are ignored.
                    boolean matches = clsNameAttr.equals(new String(codes, 0, length));
                    // The value decoded here is what the method returns when the name equals any
                    // of the first four names, since none of those paths reassign result.
                    int resultSeed = SeedSourceFive.getValue();
                    String result = ArrayIterable.decode("",
                            (short) (~11367 & resultSeed | ~resultSeed & 0x2c67), (short) (SeedSourceFive.getValue() ^ 0x2036));
                    // The nesting tests names in a fixed order and stops at the first equal one. A
                    // name equal to any of the fifth to tenth names skips the suffix chain and
                    // picks up the fallback result assigned near the end.
                    if (!matches) {
                        int secondSeed = SeedState.getSeed();
                        // Second candidate name, decoded from one 16-bit key, again an XOR of the
                        // seed with a constant.
                        if (!clsNameAttr.equals(StringDecoderA.decodeString("",
                                (short) ((secondSeed | 0x5cdb) & (~secondSeed | ~23771))))) {
                            // Third candidate name. The key is the seed XORed with the constant
                            // and truncated, and the second argument is derived the same way from
                            // a new draw.
                            short thirdKey = (short) (RandomSource.nextInt() ^ 0xffff92fb);
                            int thirdSeed = RandomSource.nextInt();
                            if (!clsNameAttr.equals(SemaphoreCancelHandler.decodeString("", thirdKey,
                                    (short) ((thirdSeed | 0xffff820d) & (~thirdSeed | ~-32243))))) {
                                int fourthSeed = ConstantProvider485.getValue();
                                // Fourth candidate name. A match here leaves the inner block
                                // unentered and returns the result decoded before the chain
                                // started.
                                if (!clsNameAttr.equals(ParameterCountComparator.unscramble("",
                                        (short) ((fourthSeed | 0x3f4a) & (~fourthSeed | ~16202))))) {
                                    int fifthSeed = SeedState.getSeed();
                                    // From here on, a match on any of the next six names exits
                                    // this block and takes the fallback assignment to result.
                                    short fifthKey = (short) ((fifthSeed | 0x3fa2) & (~fifthSeed | ~16290));
                                    int[] fifthCodes = new int["".length()];
                                    CharReader fifthReader = new CharReader("");
                                    int fifthLength = 0;
                                    while (fifthReader.hasNext()) {
                                        int codePoint = fifthReader.next();
                                        CharCodec charClass = CharCodec.of(codePoint);
                                        int value = charClass.toValue(codePoint);
                                        // The mask mixes the key with the position by XOR, so the
                                        // offset added to each character changes with its index.
                                        int mask = fifthKey ^ fifthLength;
                                        // (mask & value) + (mask | value) equals mask + value, so
                                        // each code is the codec value plus the position-dependent
                                        // mask.
                                        fifthCodes[fifthLength] = charClass.fromValue((mask & value) + (mask | value));
                                        fifthLength = (fifthLength & 1) + (fifthLength | 1);
                                    }
                                    // Fifth candidate name, built by the loop above and compared
                                    // exactly.
                                    if (!clsNameAttr.equals(new String(fifthCodes, 0, fifthLength))) {
                                        int sixthSeed = ConstantSource.getValue();
                                        int sixthStepSeed = ConstantSource.getValue();
                                        // Sixth candidate name. Both keys come from two separate
                                        // ConstantSource calls, each XOR-complemented with its own
                                        // constant.
                                        if (!clsNameAttr.equals(StringDecoderC.decodeString("", (short) (~-5867 & sixthSeed | ~sixthSeed & ~0x16ea),
                                                (short) ((sixthStepSeed | 0xffffe9c4) & (~sixthStepSeed | ~-5692))))) {
                                            int seventhSeed = SeedSourceFive.getValue();
                                            // Key for the seventh name. The step is derived from a
                                            // second SeedSourceFive call, and the pair drives a
                                            // per-position offset.
                                            short seventhKey = (short) ((seventhSeed | 0xafb) & (~seventhSeed | ~2811));
                                            short seventhStep = (short) (SeedSourceFive.getValue() ^ 0x73b);
                                            int[] seventhCodes = new int["".length()];
                                            CharReader seventhReader = new CharReader("");
                                            int seventhLength = 0;
                                            while (seventhReader.hasNext()) {
                                                int codePoint = seventhReader.next();
                                                CharCodec charClass = CharCodec.of(codePoint);
                                                // Operator precedence makes the subtracted term
                                                // (length * step) XOR key. At position 0 it is just
                                                // the key, and at position 2 it is (2 * step) XOR
                                                // key.
                                                seventhCodes[seventhLength] = charClass.fromValue(charClass.toValue(codePoint) - (seventhLength * seventhStep ^ seventhKey));
                                                // The bit loop adds one to seventhLength without
                                                // using +. For example, 3 becomes 2 with bit 2, then
                                                // 0 with bit 4, then 4 with bit 0, and stops.
                                                int bit = 1;
                                                while (bit != 0) {
                                                    int next = seventhLength ^ bit;
                                                    bit = (seventhLength & bit) << 1;
                                                    seventhLength = next;
                                                }
                                            }
                                            // Seventh candidate name, compared exactly against the
                                            // decoded text.
                                            if (!clsNameAttr.equals(new String(seventhCodes, 0, seventhLength))) {
                                                int eighthSeed = RandomSource2.initAndGetInt();
                                                // Key for the eighth name, taken from RandomSource2
                                                // and XORed with a constant.
                                                short eighthKey = (short) ((eighthSeed | 0xffffea03) & (~eighthSeed | ~-5629));
                                                int[] eighthCodes = new int["".length()];
                                                CharReader eighthReader = new CharReader("");
                                                int eighthLength = 0;
                                                while (eighthReader.hasNext()) {
                                                    int codePoint = eighthReader.next();
                                                    CharCodec charClass = CharCodec.of(codePoint);
                                                    int value = charClass.toValue(codePoint);
                                                    // The carry loop sets mask to key + position, and
                                                    // the next step adds that to the codec value. For
                                                    // example, key 10 at position 3 adds 13.
                                                    int mask = eighthKey;
                                                    int carry = eighthLength;
                                                    while (carry != 0) {
                                                        int sum = mask ^ carry;
                                                        carry = (mask & carry) << 1;
                                                        mask = sum;
                                                    }
                                                    eighthCodes[eighthLength] = charClass.fromValue((mask & value) + (mask | value));
                                                    int bit = 1;
                                                    while (bit != 0) {
                                                        int next = eighthLength ^ bit;
                                                        bit = (eighthLength & bit) << 1;
                                                        eighthLength = next;
                                                    }
                                                }
                                                // Eighth candidate name. A non-match moves on to the
                                                // ninth and tenth exact names.
                                                if (!clsNameAttr.equals(new String(eighthCodes, 0, eighthLength))) {
                                                    int ninthSeed = RandomSource.nextInt();
                                                    // Ninth candidate name, decoded by StringDecoderF
                                                    // from a single key.
                                                    if (!clsNameAttr.equals(StringDecoderF.decodeString("",
                                                            (short) ((ninthSeed | 0xfffffe68) & (~ninthSeed | ~-408))))) {
                                                        int tenthSeed = RandomSource2.initAndGetInt();
                                                        // The tenth name uses a key, a per-position step and
                                                        // a shared short table, so all three must stay in
                                                        // step with how the literal was encoded.
                                                        short tenthKey = (short) ((tenthSeed | 0xffffa5cf) & (~tenthSeed | ~-23089));
                                                        int tenthStepSeed = RandomSource2.initAndGetInt();
                                                        short tenthStep = (short) ((tenthStepSeed | 0xffff96ac) & (~tenthStepSeed | ~-26964));
                                                        int[] tenthCodes = new int["".length()];
                                                        CharReader tenthReader = new CharReader("");
                                                        int tenthLength = 0;
                                                        while (tenthReader.hasNext()) {
                                                            int codePoint = tenthReader.next();
                                                            CharCodec charClass = CharCodec.of(codePoint);
                                                            int value = charClass.toValue(codePoint);
                                                            short[] table = CollectionOps.table;
                                                            // The table index wraps with modulo, so text longer
                                                            // than the table reuses its entries. With a table of
                                                            // length 4, position 5 reads entry 1.
                                                            short tableEntry = table[tenthLength % table.length];
                                                            // (key & key) + (key | key) is twice the key, so the
                                                            // mask is 2 * key + position * step.
                                                            int mask = (tenthKey & tenthKey) + (tenthKey | tenthKey) + tenthLength * tenthStep;
                                                            // (~m & t) | (~t & m) is m XOR t, and the loop that
                                                            // follows adds the codec value to that sum.
                                                            int sum = ~mask & tableEntry | ~tableEntry & mask;
                                                            while (value != 0) {
                                                                int partial = sum ^ value;
                                                                value = (sum & value) << 1;
                                                                sum = partial;
                                                            }
                                                            tenthCodes[tenthLength] = charClass.fromValue(sum);
                                                            // Unlike the other loops, this one uses plain ++,
                                                            // but it has the same one-per-code-point effect.
                                                            tenthLength++;
                                                        }
                                                        // Tenth and last exact name before the rule chain.
                                                        // Every path inside this block returns, so the
                                                        // fallback assignment below is reached only on a
                                                        // match here or at names five to nine.
                                                        if (!clsNameAttr.equals(new String(tenthCodes, 0, tenthLength))) {
                                                            int suffixSeed = MersenneTwister.nextInt();
                                                            // Key for the first suffix. The loop derives an
                                                            // offset of three times the key plus the position.
                                                            short suffixKey = (short) ((suffixSeed | 0x6293) & (~suffixSeed | ~25235));
                                                            int[] suffixCodes = new int["".length()];
                                                            CharReader suffixReader = new CharReader("");
                                                            int suffixLength = 0;
                                                            while (suffixReader.hasNext()) {
                                                                int codePoint = suffixReader.next();
                                                                CharCodec charClass = CharCodec.of(codePoint);
                                                                int value = charClass.toValue(codePoint);
                                                                // total starts at twice the key and the carry loop
                                                                // adds the key again. For example, key 4 gives 8 and
                                                                // then 12.
                                                                int total = suffixKey + suffixKey;
                                                                int carry = suffixKey;
                                                                while (carry != 0) {
                                                                    int sum = total ^ carry;
                                                                    carry = (total & carry) << 1;
                                                                    total = sum;
                                                                }
                                                                // The position is added with plain +, and the
                                                                // following loop adds the codec value using the
                                                                // carry form.
                                                                int shifted = total + suffixLength;
                                                                while (value != 0) {
                                                                    int sum = shifted ^ value;
                                                                    value = (shifted & value) << 1;
                                                                    shifted = sum;
                                                                }
                                                                suffixCodes[suffixLength] = charClass.fromValue(shifted);
                                                                int bit = 1;
                                                                while (bit != 0) {
                                                                    int next = suffixLength ^ bit;
                                                                    bit = (suffixLength & bit) << 1;
                                                                    suffixLength = next;
                                                                }
                                                            }
                                                            // First suffix rule. It is tested before any
                                                            // exact-name rule below, so a name that also matches
                                                            // a later exact name still resolves here.
                                                            if (clsNameAttr.endsWith(new String(suffixCodes, 0, suffixLength))) {
                                                                int decodedSeed = SeedSourceFive.getValue();
                                                                short decodedKey = (short) ((decodedSeed | 0x4c22) & (~decodedSeed | ~19490));
                                                                int[] decodedCodes = new int[""
                                                                        .length()];
                                                                CharReader decodedReader = new CharReader("");
                                                                int decodedLength = 0;
                                                                while (decodedReader.hasNext()) {
                                                                    int codePoint = decodedReader.next();
                                                                    CharCodec charClass = CharCodec.of(codePoint);
                                                                    int value = charClass.toValue(codePoint);
                                                                    // mask becomes twice the key through the carry loop.
                                                                    // Each code is then 2 * key + position + codec
                                                                    // value; for example, key 5 at position 1 adds 11.
                                                                    int mask = decodedKey;
                                                                    int carry = decodedKey;
                                                                    while (carry != 0) {
                                                                        int sum = mask ^ carry;
                                                                        carry = (mask & carry) << 1;
                                                                        mask = sum;
                                                                    }
                                                                    decodedCodes[decodedLength] = charClass.fromValue(mask + decodedLength + value);
                                                                    decodedLength++;
                                                                }
                                                                // Returns only the filled part of decodedCodes,
                                                                // sized by the code points actually read.
                                                                return new String(decodedCodes, 0, decodedLength);
                                                            }
                                                            int otherSuffixSeed = StateTableRandom.nextInt();
                                                            // Key for the second suffix, the seed XORed with a
                                                            // constant and truncated to 16 bits.
                                                            short otherSuffixKey = (short) ((otherSuffixSeed | 0x611d) & (~otherSuffixSeed | ~24861));
                                                            int[] otherSuffixCodes = new int["".length()];
                                                            CharReader otherSuffixReader = new CharReader("");
                                                            int otherSuffixLength = 0;
                                                            while (otherSuffixReader.hasNext()) {
                                                                int codePoint = otherSuffixReader.next();
                                                                CharCodec charClass = CharCodec.of(codePoint);
                                                                otherSuffixCodes[otherSuffixLength] = charClass.fromValue(charClass.toValue(codePoint)
                                                                        - ((otherSuffixKey | otherSuffixLength) & (~otherSuffixKey | ~otherSuffixLength)));
                                                                int bit = 1;
                                                                while (bit != 0) {
                                                                    int next = otherSuffixLength ^ bit;
                                                                    bit = (otherSuffixLength & bit) << 1;
                                                                    otherSuffixLength = next;
                                                                }
                                                            }
                                                            // Second suffix rule. Its result is decoded by
                                                            // ArchiveReader from two keys, both from
                                                            // ConstantProvider485.
                                                            if (clsNameAttr.endsWith(new String(otherSuffixCodes, 0, otherSuffixLength))) {
                                                                return ArchiveReader.decode("",
                                                                        (short) (ConstantProvider485.getValue() ^ 0x76b8),
                                                                        (short) (ConstantProvider485.getValue() ^ 0x5b64));
                                                            }
                                                            // Third suffix rule, checked only when the first two
                                                            // suffixes fail.
                                                            if (clsNameAttr.endsWith(NameDecoder.decodeString("",
                                                                    (short) (ConstantProvider485.getValue() ^ 0xf88)))) {
                                                                int decodedSeed = ConstantProvider485.getValue();
                                                                // This key is the seed XORed with 0x764b, written in
                                                                // the (~A & s) | (~s & A) form, and the step comes
                                                                // from a second call.
                                                                short decodedKey = (short) (~30283 & decodedSeed | ~decodedSeed & 0x764b);
                                                                short decodedStep = (short) (ConstantProvider485.getValue() ^ 0x41e0);
                                                                int[] decodedCodes = new int[""
                                                                        .length()];
                                                                CharReader decodedReader = new CharReader("");
                                                                int decodedLength = 0;
                                                                while (decodedReader.hasNext()) {
                                                                    int codePoint = decodedReader.next();
                                                                    CharCodec charClass = CharCodec.of(codePoint);
                                                                    int value = charClass.toValue(codePoint);
                                                                    // Precedence makes the mask (position * step) XOR
                                                                    // key, and the loop then adds the codec value to it.
                                                                    int mask = decodedLength * decodedStep ^ decodedKey;
                                                                    while (value != 0) {
                                                                        int sum = mask ^ value;
                                                                        value = (mask & value) << 1;
                                                                        mask = sum;
                                                                    }
                                                                    decodedCodes[decodedLength] = charClass.fromValue(mask);
                                                                    int bit = 1;
                                                                    while (bit != 0) {
                                                                        int next = decodedLength ^ bit;
                                                                        bit = (decodedLength & bit) << 1;
                                                                        decodedLength = next;
                                                                    }
                                                                }
                                                                // The length counter was advanced by the bit loop,
                                                                // so it equals the number of code points decoded.
                                                                return new String(decodedCodes, 0, decodedLength);
                                                            }
                                                            int typeSuffixSeed = SeedState.getSeed();
                                                            // The typed-element test is computed before result
                                                            // is overwritten, and it only decides which branch
                                                            // below returns.
                                                            boolean isTypedElement = clsNameAttr.endsWith(CombineFlow.decryptString("",
                                                                    (short) ((typeSuffixSeed | 0x529c) & (~typeSuffixSeed | ~21148))));
                                                            int resultKeySeed = SeedState.getSeed();
                                                            int resultStepSeed = SeedState.getSeed();
                                                            // result is reassigned here, so the value decoded
                                                            // before the chain is no longer returned on any path
                                                            // past this point.
                                                            result = ArrayOps3.decodeText("",
                                                                    (short) (~25954 & resultKeySeed | ~resultKeySeed & 0x6562),
                                                                    (short) (~5036 & resultStepSeed | ~resultStepSeed & 0x13ac));
                                                            int typeSeed = SeedSourceFive.getValue();
                                                            // typeValue serves two roles: it is matched against
                                                            // the BUTTON_TYPE attribute for typed names and
                                                            // against the class name itself for the rest.
                                                            String typeValue = ArrayIterable.decode("",
                                                                    (short) ((typeSeed | 0x4248) & (~typeSeed | ~16968)),
                                                                    (short) (SeedSourceFive.getValue() ^ 0x6a8f));
                                                            // For typed names the outcome depends only on the
                                                            // attribute map, and none of the later rules are
                                                            // tried.
                                                            if (isTypedElement) {
                                                                // The lookup key is the enum constant's name, so the
                                                                // map must be keyed by Attribute names. A missing
                                                                // entry gives null and leads to the fallback return.
                                                                AttributeValue typeAttr = (AttributeValue) elementAttributes.get(AttributeValue.Attribute.BUTTON_TYPE.name());
                                                                // A present attribute whose string equals typeValue
                                                                // gives the shared result. Any other value, or a
                                                                // missing attribute, gives the StringDecoderA
                                                                // fallback.
                                                                if (typeAttr != null && typeAttr.getString().equals(typeValue)) {
                                                                    return result;
                                                                }
                                                                int fallbackSeed = ConstantSource.getValue();
                                                                return StringDecoderA.decodeString("",
                                                                        (short) (~-27527 & fallbackSeed | ~fallbackSeed & ~0x6b86));
                                                            }
                                                            // For names that are not typed, an exact match on
                                                            // typeValue returns the same shared result as a
                                                            // matching BUTTON_TYPE.
                                                            if (clsNameAttr.equals(typeValue)) {
                                                                return result;
                                                            }
                                                            int nameSuffixSeed = RandomSource.nextInt();
                                                            int nameSuffixStepSeed = RandomSource.nextInt();
                                                            // Fourth suffix rule, with both keys from separate
                                                            // RandomSource calls. A match returns the
                                                            // ParameterCountComparator value.
                                                            if (clsNameAttr.endsWith(SemaphoreCancelHandler.decodeString("",
                                                                    (short) (~-8724 & nameSuffixSeed | ~nameSuffixSeed & ~0x2213),
                                                                    (short) ((nameSuffixStepSeed | 0xffffa386) & (~nameSuffixStepSeed | ~-23674))))) {
                                                                int decodedSeed = ConstantSource.getValue();
                                                                return ParameterCountComparator.unscramble("",
                                                                        (short) (~-2567 & decodedSeed | ~decodedSeed & ~0xa06));
                                                            }
                                                            // Exact-name rule with the comparison written from
                                                            // the decoded side, so the decoded string's equals
                                                            // is used.
                                                            if (TokenEnumerator.decode("",
                                                                    (short) (SeedSourceFive.getValue() ^ 0x20e1)).equals(clsNameAttr)) {
                                                                return StringDecoderC.decodeString("",
                                                                        (short) (MersenneTwister.nextInt() ^ 0x287f),
                                                                        (short) (MersenneTwister.nextInt() ^ 0x56d4));
                                                            }
                                                            int nameSeed = StateTableRandom.nextInt();
                                                            // Exact-name rule keyed from StateTableRandom. A
                                                            // match returns the text decoded inline below.
                                                            if (clsNameAttr.equals(IndexedMapIterator.decodeText("",
                                                                    (short) (~17054 & nameSeed | ~nameSeed & 0x429e),
                                                                    (short) (StateTableRandom.nextInt() ^ 0x72fd)))) {
                                                                int decodedSeed = SeedSourceFive.getValue();
                                                                short decodedKey = (short) ((decodedSeed | 0x102f) & (~decodedSeed | ~4143));
                                                                int[] decodedCodes = new int[""
                                                                        .length()];
                                                                CharReader decodedReader = new CharReader("");
                                                                int decodedLength = 0;
                                                                while (decodedReader.hasNext()) {
                                                                    int codePoint = decodedReader.next();
                                                                    CharCodec charClass = CharCodec.of(codePoint);
                                                                    int value = charClass.toValue(codePoint);
                                                                    // (key & i) + (key | i) is key + i, so each code is
                                                                    // key + position + codec value; for example, key 7
                                                                    // at position 2 adds 9.
                                                                    int mask = (decodedKey & decodedLength) + (decodedKey | decodedLength);
                                                                    decodedCodes[decodedLength] = charClass.fromValue((mask & value) + (mask | value));
                                                                    decodedLength++;
                                                                }
                                                                return new String(decodedCodes, 0, decodedLength);
                                                            }
                                                            int labelSeed = MersenneTwister.nextInt();
                                                            // Exact-name rule for the StringDecoderF text; its
                                                            // key comes from MersenneTwister.
                                                            if (clsNameAttr.equals(StringDecoderF.decodeString("",
                                                                    (short) ((labelSeed | 0x4f3) & (~labelSeed | ~1267))))) {
                                                                int decodedSeed = ConstantSource.getValue();
                                                                short decodedKey = (short) (~-14426 & decodedSeed | ~decodedSeed & ~0x3859);
                                                                int decodedStepSeed = ConstantSource.getValue();
                                                                short decodedStep = (short) (~-12104 & decodedStepSeed | ~decodedStepSeed & ~0x2f47);
                                                                int[] decodedCodes = new int[""
                                                                        .length()];
                                                                CharReader decodedReader = new CharReader("");
                                                                int decodedLength = 0;
                                                                while (decodedReader.hasNext()) {
                                                                    int codePoint = decodedReader.next();
                                                                    CharCodec charClass = CharCodec.of(codePoint);
                                                                    int value = charClass.toValue(codePoint);
                                                                    short[] table = CollectionOps.table;
                                                                    // Precedence groups this as table entry XOR (2 * key
                                                                    // + position * step), and the next line adds the
                                                                    // codec value.
                                                                    int mask = table[decodedLength % table.length]
                                                                            ^ (decodedKey & decodedKey) + (decodedKey | decodedKey) + decodedLength * decodedStep;
                                                                    decodedCodes[decodedLength] = charClass.fromValue((mask & value) + (mask | value));
                                                                    int bit = 1;
                                                                    while (bit != 0) {
                                                                        int next = decodedLength ^ bit;
                                                                        bit = (decodedLength & bit) << 1;
                                                                        decodedLength = next;
                                                                    }
                                                                }
                                                                return new String(decodedCodes, 0, decodedLength);
                                                            }
                                                            int valueSeed = ConstantSource.getValue();
                                                            // Builds one more exact comparison name inline,
                                                            // using three times the key plus the position, the
                                                            // same scheme as the first suffix.
                                                            short valueKey = (short) ((valueSeed | 0xffffc7fc) & (~valueSeed | ~-14340));
                                                            int[] valueCodes = new int[""
                                                                    .length()];
                                                            CharReader valueReader = new CharReader("");
                                                            int valueLength = 0;
                                                            while (valueReader.hasNext()) {
                                                                int codePoint = valueReader.next();
                                                                CharCodec charClass = CharCodec.of(codePoint);
                                                                int value = charClass.toValue(codePoint);
                                                                int total = valueKey + valueKey;
                                                                int carry = valueKey;
                                                                while (carry != 0) {
                                                                    int sum = total ^ carry;
                                                                    carry = (total & carry) << 1;
                                                                    total = sum;
                                                                }
                                                                // The position is added to the tripled key before
                                                                // the codec value is folded in by the carry loop.
                                                                int shifted = total + valueLength;
                                                                while (value != 0) {
                                                                    int sum = shifted ^ value;
                                                                    value = (shifted & value) << 1;
                                                                    shifted = sum;
                                                                }
                                                                valueCodes[valueLength] = charClass.fromValue(shifted);
                                                                valueLength++;
                                                            }
                                                            // Exact match on the name built above. Its result
                                                            // loop below uses twice the key plus the position.
                                                            if (clsNameAttr.equals(new String(valueCodes, 0, valueLength))) {
                                                                int decodedSeed = StateTableRandom.nextInt();
                                                                short decodedKey = (short) (~10982 & decodedSeed | ~decodedSeed & 0x2ae6);
                                                                int[] decodedCodes = new int[""
                                                                        .length()];
                                                                CharReader decodedReader = new CharReader("");
                                                                int decodedLength = 0;
                                                                while (decodedReader.hasNext()) {
                                                                    int codePoint = decodedReader.next();
                                                                    CharCodec charClass = CharCodec.of(codePoint);
                                                                    int value = charClass.toValue(codePoint);
                                                                    int doubled = decodedKey + decodedKey;
                                                                    // (d & i) + (d | i) is d + i, so the shift is 2 *
                                                                    // key + position. For example, key 3 at position 4
                                                                    // gives 10.
                                                                    int shifted = (doubled & decodedLength) + (doubled | decodedLength);
                                                                    while (value != 0) {
                                                                        int sum = shifted ^ value;
                                                                        value = (shifted & value) << 1;
                                                                        shifted = sum;
                                                                    }
                                                                    decodedCodes[decodedLength] = charClass.fromValue(shifted);
                                                                    int bit = 1;
                                                                    while (bit != 0) {
                                                                        int next = decodedLength ^ bit;
                                                                        bit = (decodedLength & bit) << 1;
                                                                        decodedLength = next;
                                                                    }
                                                                }
                                                                // Return for the last exact-name rule. Only the
                                                                // video suffix and the substring rule remain after
                                                                // it.
                                                                return new String(decodedCodes, 0, decodedLength);
                                                            }
                                                            int videoSuffixSeed = RandomSource2.initAndGetInt();
                                                            // Video suffix rule. When it matches, the result
                                                            // depends on whether a VIDEO_PROVIDER attribute is
                                                            // present.
                                                            if (clsNameAttr.endsWith(TransformingCollector5.decodeString("",
                                                                    (short) (~-5512 & videoSuffixSeed | ~videoSuffixSeed & ~0x1587)))) {
                                                                // Missing VIDEO_PROVIDER skips the provider check
                                                                // and still returns the NameDecoder value below.
                                                                AttributeValue videoProvider = (AttributeValue) elementAttributes.get(AttributeValue.Attribute.VIDEO_PROVIDER.name());
                                                                if (videoProvider != null) {
                                                                    String providerName = videoProvider.getString();
                                                                    int providerSeed = ConstantSource.getValue();
                                                                    int providerStepSeed = ConstantSource.getValue();
                                                                    // A provider present with a different name makes the
                                                                    // method return null, the only null result inside
                                                                    // case 1.
                                                                    if (!providerName.equals(ArchiveReader.decode("",
                                                                            (short) (~-23320 & providerSeed | ~providerSeed & ~0x5b17),
                                                                            (short) (~-2155 & providerStepSeed | ~providerStepSeed & ~0x86a)))) {
                                                                        return null;
                                                                    }
                                                                }
                                                                // Reached when the provider is absent or equals the
                                                                // decoded provider name.
                                                                return NameDecoder.decodeString("",
                                                                        (short) (ConstantSource.getValue() ^ 0xffffa14d));
                                                            }
                                                            // Key and step for the substring test. The mask
                                                            // below is key XOR (position * step).
                                                            short partKey = (short) (SeedSourceFive.getValue() ^ 0x6a40);
                                                            int partStepSeed = SeedSourceFive.getValue();
                                                            short partStep = (short) (~3626 & partStepSeed | ~partStepSeed & 0xe2a);
                                                            int[] partCodes = new int["".length()];
                                                            CharReader partReader = new CharReader("");
                                                            int partLength = 0;
                                                            while (partReader.hasNext()) {
                                                                int codePoint = partReader.next();
                                                                CharCodec charClass = CharCodec.of(codePoint);
                                                                int value = charClass.toValue(codePoint);
                                                                int product = partLength * partStep;
                                                                // (~k & p) | (~p & k) is k XOR p, and the next line
                                                                // adds it to the codec value because (m & v) + (m |
                                                                // v) is m + v.
                                                                int mask = ~partKey & product | ~product & partKey;
                                                                partCodes[partLength] = charClass.fromValue((mask & value) + (mask | value));
                                                                partLength++;
                                                            }
                                                            // Names lacking the decoded fragment get a decoded
                                                            // prefix prepended. Names already containing it are
                                                            // returned unchanged, so applying the rule twice
                                                            // adds nothing more.
                                                            if (!clsNameAttr.contains(new String(partCodes, 0, partLength))) {
                                                                int prefixSeed = RandomSource2.initAndGetInt();
                                                                // String concatenation puts the decoded text first
                                                                // and the original class name after it.
                                                                return CombineFlow.decryptString("",
                                                                        (short) ((prefixSeed | 0xffffc6e4) & (~prefixSeed | ~-14620)))
                                                                        + clsNameAttr;
                                                            }
                                                            // Default outcome of the rule chain: the input
                                                            // string itself.
                                                            return clsNameAttr;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    int fallbackKeySeed = RandomSource.nextInt();
                                    int fallbackStepSeed = RandomSource.nextInt();
                                    // Reached only when the name equals one of the fifth to tenth
                                    // names. It replaces the earlier result with a separately
                                    // decoded value.
                                    result = ArrayOps3.decodeText("",
                                            (short) ((fallbackKeySeed | 0xffffb2bb) & (~fallbackKeySeed | ~-19781)),
                                            (short) ((fallbackStepSeed | 0xffffb34d) & (~fallbackStepSeed | ~-19635)));
                                }
                            }
                        }
                    }
                    // Returns either the value decoded before the chain (for the first four names)
                    // or the fallback value assigned just above.
                    return result;
                }
            // Taken whenever the selector's remainder is not 1. It returns null, which resolve
            // passes through unchanged.
            default:
                return null;
        }
    }
}
