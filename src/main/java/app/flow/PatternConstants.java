/*
 * Builds one Kotlin Regex when the class loads and publishes it in a static field. The text is put
 * together from many pieces, each made by a per-character loop that maps code points through a
 * CharCodec with keys drawn from seed sources, or by helper decoders. Some pieces are reused:
 * token, prefixedToken and repeatToken each go in more than once, innerGroup is nested in
 * outerGroup, and outerGroup is wrapped again into the final text. Every seed source is read
 * inside the static initializer, so each must already return its expected value when this class
 * first loads.
 */
package app.flow;

import kotlin.text.Regex;

public final class PatternConstants {
    /**
     * Created before pattern is built, since static initializers run in text order.
     */
    public static final PatternConstants instance = new PatternConstants();
    /**
     * Compiled once; an invalid pattern text makes Regex throw, which fails class initialization
     * with ExceptionInInitializerError.
     */
    public static final Regex pattern;

    // Decodes the pattern pieces at class load and joins them into one regular expression.
    static {
        StringBuilder sb = new StringBuilder();
        // Each key is a seed XORed with a constant and narrowed to short, so only the low 16 bits
        // count; for example 0x12345 narrows to 0x2345.
        short firstKey = (short) (ConstantProvider485.getConstant() ^ 0x1d61);
        short firstOffset = (short) (ConstantProvider485.getConstant() ^ 0x312a);
        // One slot per input char is enough, since each code point read fills exactly one slot.
        int[] iArr = new int["".length()];
        CharReader codePointIterator = new CharReader("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int nextChar = codePointIterator.nextChar();
            CharCodec forCode = CharCodec.forCode(nextChar);
            // For each char: take the codec value, subtract key plus position, add the offset and
            // map it back, so equal input chars at different positions give different outputs.
            iArr[i] = forCode.mapChar(forCode.encodedLength(nextChar) - (firstKey + i) + firstOffset);
            i++;
        }
        // new String(iArr, 0, i) takes only the filled slots, so a result shorter than the buffer
        // is fine.
        StringBuilder append = sb.append(new String(iArr, 0, i));
        short secondKey = (short) (SeedState.getSeed() ^ 0x429e);
        short secondOffset = (short) (SeedState.getSeed() ^ 0x6608);
        int[] iArr2 = new int["".length()];
        CharReader codePointIterator2 = new CharReader("");
        int i2 = 0;
        while (codePointIterator2.hasNext()) {
            int nextChar2 = codePointIterator2.nextChar();
            CharCodec forCode2 = CharCodec.forCode(nextChar2);
            // Same scheme as the first piece, but the position is added rather than subtracted.
            iArr2[i2] = forCode2.mapChar(secondKey + i2 + forCode2.encodedLength(nextChar2) - secondOffset);
            i2++;
        }
        // Decoded once and reused in prefixedToken and throughout the outer group.
        String token = new String(iArr2, 0, i2);
        // First piece followed by token; it goes into the outer group twice.
        String prefixedToken = append.append(token).toString();
        StringBuilder sb2 = new StringBuilder();
        short thirdKey = (short) (ConstantProvider485.getConstant() ^ 0x29bd);
        int[] iArr3 = new int["".length()];
        CharReader codePointIterator3 = new CharReader("");
        int i3 = 0;
        while (codePointIterator3.hasNext()) {
            int nextChar3 = codePointIterator3.nextChar();
            CharCodec forCode3 = CharCodec.forCode(nextChar3);
            int encoded = forCode3.encodedLength(nextChar3);
            // Cycles through the shared key table by position; an empty table would make the
            // modulo throw ArithmeticException.
            short tableKey = CollectionOps.keyTable[i3 % CollectionOps.keyTable.length];
            iArr3[i3] = forCode3.mapChar(encoded - ((thirdKey + i3) ^ tableKey));
            i3++;
        }
        StringBuilder append2 = sb2.append(new String(iArr3, 0, i3));
        // The first RandomSource call yields the key and the second the step; swapping the calls
        // swaps their roles.
        short fourthKey = (short) (RandomSource.nextInt() ^ 0xffffee15);
        short fourthStep = (short) (RandomSource.nextInt() ^ 0xffff9a5a);
        int[] iArr4 = new int["".length()];
        CharReader codePointIterator4 = new CharReader("");
        int i4 = 0;
        while (codePointIterator4.hasNext()) {
            int nextChar4 = codePointIterator4.nextChar();
            CharCodec forCode4 = CharCodec.forCode(nextChar4);
            int encoded = forCode4.encodedLength(nextChar4);
            short tableKey = CollectionOps.keyTable[i4 % CollectionOps.keyTable.length];
            // Position i uses the table entry XOR (i * step + key), subtracted from the codec
            // value.
            iArr4[i4] = forCode4.mapChar(encoded - (tableKey ^ (i4 * fourthStep + fourthKey)));
            i4++;
        }
        String repeatToken = new String(iArr4, 0, i4);
        // repeatToken goes into the inner group three times: after the first piece, after the
        // unscrambled text, and before the closing parenthesis.
        StringBuilder append3 = append2.append(repeatToken);
        int altSeed = AltSeedState.getSeed();
        StringBuilder append4 = append3.append(ParameterCountComparator.unscramble("", (short) (altSeed ^ 0x1ac8)))
                .append(repeatToken);
        short fifthKey = (short) (MersenneTwister.nextInt() ^ 0x7f);
        int[] iArr5 = new int["".length()];
        CharReader codePointIterator5 = new CharReader("");
        int i5 = 0;
        while (codePointIterator5.hasNext()) {
            int nextChar5 = codePointIterator5.nextChar();
            CharCodec forCode5 = CharCodec.forCode(nextChar5);
            iArr5[i5] = forCode5.mapChar((fifthKey ^ i5) + forCode5.encodedLength(nextChar5));
            i5++;
        }
        // innerGroup is finished here and later inserted whole into the outer group, right after
        // the seventh decoded piece.
        String innerGroup = append4.append(new String(iArr5, 0, i5)).append(repeatToken).append(')').toString();
        // The outer group opens with '(' and token and closes with token and ')'.
        StringBuilder append5 = new StringBuilder().append('(').append(token);
        short sixthKey = (short) (SeedSourceFive.getSeed() ^ 0x21cf);
        int fiveSeed = SeedSourceFive.getSeed();
        StringBuilder append6 = append5.append(StringDecoderC.decodeText("", sixthKey, (short) (fiveSeed ^ 0x9d3)))
                .append(token);
        // Two separate reads supply LookupTable.decode's two keys; their order decides which key
        // is which.
        int randomSeed = RandomSource2.initAndGetInt();
        int randomSeed2 = RandomSource2.initAndGetInt();
        StringBuilder append7 = append6.append(LookupTable.decode("", (short) (randomSeed ^ 0xffffee67),
                (short) (randomSeed2 ^ -6563))).append(prefixedToken);
        int fiveSeed2 = SeedSourceFive.getSeed();
        StringBuilder append8 = append7.append(TextDecoder.decode("", (short) (fiveSeed2 ^ 0x200)))
                .append(token).append(KeyedTextDecoder.decode("", (short) (ConstantProvider485.getConstant() ^ 0x1dbc)))
                .append(prefixedToken);
        short seventhKey = (short) (AltSeedState.getSeed() ^ 0x68ff);
        short seventhStep = (short) (AltSeedState.getSeed() ^ 0x7172);
        int[] iArr6 = new int["".length()];
        CharReader codePointIterator6 = new CharReader("");
        int i6 = 0;
        while (codePointIterator6.hasNext()) {
            int nextChar6 = codePointIterator6.nextChar();
            CharCodec forCode6 = CharCodec.forCode(nextChar6);
            int encoded = forCode6.encodedLength(nextChar6);
            short tableKey = CollectionOps.keyTable[i6 % CollectionOps.keyTable.length];
            // Doubles the key, adds position times step and XORs with the table entry; the result
            // is added to the codec value rather than subtracted.
            int mixed = tableKey ^ (seventhKey + seventhKey + i6 * seventhStep);
            iArr6[i6] = forCode6.mapChar(mixed + encoded);
            i6++;
        }
        StringBuilder append9 = append8.append(new String(iArr6, 0, i6)).append(innerGroup);
        int twisterSeed = MersenneTwister.nextInt();
        String outerGroup = append9.append(Lookup.decodeString("", (short) (twisterSeed ^ 0x6025))).append(token)
                .append(')').toString();
        StringBuilder sb3 = new StringBuilder();
        int twisterSeed2 = MersenneTwister.nextInt();
        // Final text: a decoded prefix, then the outer group, then a decoded suffix.
        StringBuilder append10 = sb3.append(MaskTextDecoder.decode("", (short) (twisterSeed2 ^ 0x819))).append(outerGroup);
        short lastKey = (short) (RandomSource2.initAndGetInt() ^ -1457);
        int[] iArr7 = new int["".length()];
        CharReader codePointIterator7 = new CharReader("");
        int i7 = 0;
        while (codePointIterator7.hasNext()) {
            int nextChar7 = codePointIterator7.nextChar();
            CharCodec forCode7 = CharCodec.forCode(nextChar7);
            iArr7[i7] = forCode7.mapChar(forCode7.encodedLength(nextChar7) - (lastKey ^ i7));
            i7++;
        }
        String patternText = append10.append(new String(iArr7, 0, i7)).toString();
        pattern = new Regex(patternText);
    }
}
