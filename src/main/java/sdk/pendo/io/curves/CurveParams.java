/*
 * Builds a fixed table of FieldElement constants once, in the static initializer, when the class
 * is first loaded. Each constant starts as text that comes either from a decode helper given short
 * keys derived from seed calls, or from an inline loop that moves every code point by an offset
 * based on its position. createParam turns that text into an unsigned BigInteger through
 * parseUnsigned and pairs it with its value shifted right by one, TWO and a bit length. TWO is
 * declared above the static block, so Java's textual initialization order sets it before any
 * createParam call. The FIELD_ aliases are assigned only after ONE and MINUS_ONE exist.
 */
package sdk.pendo.io.curves;

import java.math.BigInteger;

import app.flow.SeedSourceFive;
import app.flow.ConstantProvider485;
import app.flow.RandomSource;
import app.flow.StateTableRandom;
import app.flow.ConstantSource;
import app.flow.ParameterCountComparator;
import app.flow.RandomSource2;
import app.flow.TokenEnumerator;
import app.flow.StringDecoderF;
import app.flow.TransformingCollector5;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.NameDecoder;
import app.flow.ArchiveReader;
import app.flow.MersenneTwister;
import app.flow.ArgChecker;
import app.flow.StringDecoderC;

/**
 * Parameter sets built from encoded moduli; each pairs the modulus with its half and the value two.
 */
public class CurveParams {

    /**
     * P200 gets its bit length of 200 as a literal in the call, with no matching BIT_LENGTH field.
     */
    public static final FieldElement P200;
    /**
     * Each BIT_LENGTH field holds the length passed for the CURVE of the same letter. The values
     * run 225, 275, 325, 375, 400 for A to E and repeat for F to J.
     */
    public static final int BIT_LENGTH_A;

    public static final FieldElement CURVE_A;
    public static final int BIT_LENGTH_B;

    public static final FieldElement CURVE_B;
    public static final int BIT_LENGTH_C;

    public static final FieldElement CURVE_C;
    public static final int BIT_LENGTH_D;

    public static final FieldElement CURVE_D;
    public static final int BIT_LENGTH_E;

    public static final FieldElement CURVE_E;

    public static final int BIT_LENGTH_F;
    public static final FieldElement CURVE_F;
    public static final int BIT_LENGTH_G;
    public static final FieldElement CURVE_G;
    public static final int BIT_LENGTH_H;
    public static final FieldElement CURVE_H;
    public static final int BIT_LENGTH_I;
    public static final FieldElement CURVE_I;
    public static final int BIT_LENGTH_J;
    public static final FieldElement CURVE_J;

    /**
     * TWO is the shared third component of every element that createParam builds.
     */
    public static final BigInteger TWO = BigInteger.valueOf(2L);

    public static final FieldElement ONE;

    public static final FieldElement MINUS_ONE;

    /**
     * FIELD_ONE, FIELD_ONE_ALT and ONE all refer to one object, and the MINUS_ONE fields are
     * linked the same way.
     */
    public static final FieldElement FIELD_ONE;

    public static final FieldElement FIELD_MINUS_ONE;

    public static final FieldElement FIELD_ONE_ALT;

    public static final FieldElement FIELD_MINUS_ONE_ALT;

    static {
        // XOR with the constant and then the cast to short keep only the low 16 bits as the decode
        // key.
        int oneSeed = MersenneTwister.seed();
        ONE = createElement(ParameterCountComparator.decode("", (short) (oneSeed ^ 0x5a99)));
        int minusOneSeed = RandomSource2.seed();
        MINUS_ONE = createElement(TokenEnumerator.decode("", (short) (minusOneSeed ^ 0xfffff3ae)));
        int p200Seed = StateTableRandom.seed();
        int p200Shift = StateTableRandom.seed();
        // Two separate seed calls supply the two short arguments of this decode.
        P200 = createParam(StringDecoderC.decode("", (short) (p200Seed ^ 0x7aed), (short) (p200Shift ^ 0x76ef)), 200);

        BIT_LENGTH_A = 225;
        // decode the encoded text one code point at a time
        short maskA = (short) (MersenneTwister.seed() ^ 0x51d2);
        // maskA and stepA come from two successive MersenneTwister.seed calls.
        short stepA = (short) (MersenneTwister.seed() ^ 0x53d);
        // The array is sized by char count, and a code point never uses fewer than one char, so it
        // is always large enough; lengthA counts the slots actually filled.
        int[] codePointsA = new int["".length()];
        CharReader readerA = new CharReader("");
        int lengthA = 0;
        while (readerA.hasNext()) {
            int codePoint = readerA.next();
            CharCodec charClass = CharCodec.of(codePoint);
            // Subtracts (position * stepA) XOR maskA from the code point's index within its
            // CharCodec class, then maps back. For example, position 2, step 3 and mask 1 subtract
            // 6 XOR 1 = 7.
            codePointsA[lengthA] = charClass.fromIndex(charClass.toIndex(codePoint) - ((lengthA * stepA) ^ maskA));
            lengthA++;
        }
        CURVE_A = createParam(new String(codePointsA, 0, lengthA), BIT_LENGTH_A);

        BIT_LENGTH_B = 275;
        short maskB = (short) (ConstantProvider485.seed() ^ 0xa98);
        int[] codePointsB = new int["".length()];
        CharReader readerB = new CharReader("");
        int lengthB = 0;
        while (readerB.hasNext()) {
            int codePoint = readerB.next();
            CharCodec charClass = CharCodec.of(codePoint);
            // Adds maskB plus the position to the index, so mask 4 at position 2 adds 6.
            codePointsB[lengthB] = charClass.fromIndex(maskB + lengthB + charClass.toIndex(codePoint));
            lengthB++;
        }
        CURVE_B = createParam(new String(codePointsB, 0, lengthB), BIT_LENGTH_B);

        BIT_LENGTH_C = 325;
        int curveCSeed = MersenneTwister.seed();
        CURVE_C = createParam(StringDecoderF.decode("", (short) (curveCSeed ^ 0x7e3f)), BIT_LENGTH_C);

        BIT_LENGTH_D = 375;
        int curveDSeed = RandomSource.seed();
        int curveDShift = RandomSource.seed();
        // The shift key is bitwise-complemented after the XOR, unlike the first key.
        CURVE_D = createParam(ArgChecker.decode("", (short) (curveDSeed ^ 0xffffaa9d), (short) ~(curveDShift ^ 0x6e3b)), BIT_LENGTH_D);

        BIT_LENGTH_E = 400;
        short maskE = (short) (RandomSource2.seed() ^ 0xfffff46d);
        int[] codePointsE = new int["".length()];
        CharReader readerE = new CharReader("");
        int lengthE = 0;
        while (readerE.hasNext()) {
            int codePoint = readerE.next();
            CharCodec charClass = CharCodec.of(codePoint);
            // The offset here is three times maskE plus the position.
            codePointsE[lengthE] = charClass.fromIndex(3 * maskE + lengthE + charClass.toIndex(codePoint));
            lengthE++;
        }
        CURVE_E = createParam(new String(codePointsE, 0, lengthE), BIT_LENGTH_E);

        FIELD_ONE = ONE;
        FIELD_MINUS_ONE = MINUS_ONE;
        FIELD_ONE_ALT = FIELD_ONE;
        FIELD_MINUS_ONE_ALT = FIELD_MINUS_ONE;

        BIT_LENGTH_F = 225;
        short maskF = (short) (StateTableRandom.seed() ^ 0x78c0);
        int[] codePointsF = new int["".length()];
        CharReader readerF = new CharReader("");
        int lengthF = 0;
        while (readerF.hasNext()) {
            int codePoint = readerF.next();
            CharCodec charClass = CharCodec.of(codePoint);
            // maskF is added twice, which is the same as 2 * maskF plus the position.
            codePointsF[lengthF] = charClass.fromIndex(maskF + maskF + lengthF + charClass.toIndex(codePoint));
            lengthF++;
        }
        CURVE_F = createParam(new String(codePointsF, 0, lengthF), BIT_LENGTH_F);

        BIT_LENGTH_G = 275;
        CURVE_G = createParam(TransformingCollector5.decode("", (short) (SeedSourceFive.seed() ^ 0x49ab)), BIT_LENGTH_G);

        BIT_LENGTH_H = 325;
        int curveHSeed = RandomSource.seed();
        int curveHShift = RandomSource.seed();
        // Here the first key is the complemented one and the second is not.
        CURVE_H = createParam(ArchiveReader.decode("", (short) ~(curveHSeed ^ 0x48d), (short) (curveHShift ^ 0xffffc354)), BIT_LENGTH_H);

        BIT_LENGTH_I = 375;
        int curveISeed = MersenneTwister.seed();
        CURVE_I = createParam(NameDecoder.decode("", (short) (curveISeed ^ 0x2913)), BIT_LENGTH_I);

        BIT_LENGTH_J = 400;
        int curveJSeed = ConstantSource.seed();
        // maskJ is the complement of the XOR result.
        short maskJ = (short) ~(curveJSeed ^ 0x3450);
        int curveJShift = ConstantSource.seed();
        short stepJ = (short) (curveJShift ^ 0xffffa5d8);
        int[] codePointsJ = new int["".length()];
        CharReader readerJ = new CharReader("");
        int lengthJ = 0;
        while (readerJ.hasNext()) {
            int codePoint = readerJ.next();
            CharCodec charClass = CharCodec.of(codePoint);
            // Adds (position * stepJ) XOR maskJ, the reverse direction of the CURVE_A loop.
            codePointsJ[lengthJ] = charClass.fromIndex(((lengthJ * stepJ) ^ maskJ) + charClass.toIndex(codePoint));
            lengthJ++;
        }
        CURVE_J = createParam(new String(codePointsJ, 0, lengthJ), BIT_LENGTH_J);
    }

    public static BigInteger parseUnsigned(String strParam) {
        // Signum 1 reads the decoded bytes as a big-endian magnitude, so the result is never
        // negative, even when the top bit of the first byte is set.
        return new BigInteger(1, sdk.pendo.io.encoding.ByteDecoder.decode(strParam));
    }

    public static FieldElement createParam(String strParam, int bitLen) {
        BigInteger biParam = parseUnsigned(strParam);
        // shiftRight(1) is floor division by two, so a modulus of 23 gives 11.
        return new FieldElement(biParam, biParam.shiftRight(1), TWO, bitLen);
    }

    public static FieldElement createElement(String strElem) {
        // Passing bitLen 0 marks these elements apart from the curve parameters, which all pass a
        // positive length.
        return createParam(strElem, 0);
    }
}
