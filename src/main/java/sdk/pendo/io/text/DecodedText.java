/*
 * Turns a numeric mode and an arbitrary value into a string: each mode produces text from a
 * different helper or an inline character-shifting loop, using keys drawn from one of several
 * random-source classes. A call code passed to invoke or fixed in toString must reduce to one
 * selector under a seed-dependent modulus, or nothing is built. Mode 0 is the only branch that
 * inserts the held value, between a prefix and a suffix.
 */
package sdk.pendo.io.text;

import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.StateTableRandom;
import app.flow.ArrayIterable;
import app.flow.ClassNameEnumerator;
import app.flow.StringDecoderA;
import app.flow.RandomSource2;
import app.flow.TokenEnumerator;
import app.flow.SemaphoreCancelHandler;
import app.flow.StringDecoderF;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.MersenneTwister;
import app.flow.StringDecoderC;

/**
 * Holds a mode and a value and renders them as encoded text.
 */
public class DecodedText {
    /**
     * Picks the branch inside decode; a mode outside 0 to 6 and -1 matches no case, so the builder
     * stays empty and an empty string comes back.
     */
    public int mode;
    /**
     * Appended with StringBuilder.append(Object), so its toString result, or the text null, lands
     * between the mode 0 prefix and suffix.
     */
    public Object value;

    public DecodedText(int mode, Object value) {
        this.mode = mode;
        this.value = value;
    }

    private Object decode(int call, Object... args) {
        // Java's remainder keeps the sign of call, so a negative call never reaches 3725 and falls
        // to the default null; if the seed equals the XOR constant, the divisor is zero and an
        // ArithmeticException is thrown.
        switch (call % (0x3a11b7a ^ SeedState.getSeed())) {
            case 3725:
                StringBuilder b = new StringBuilder();
                String t;
                switch (mode) {
                    case 0:
                        // Casting to short keeps only the low 16 bits of each XOR, so both keys
                        // lie in the range -32768 to 32767.
                        short tableSize = (short) (MersenneTwister.nextInt() ^ 0x5fbe);
                        short rounding = (short) (MersenneTwister.nextInt() ^ 0x25b6);

                        int[] codePoints = new int["".length()];
                        int numChars = 0;

                        CharReader stringReader = new CharReader("");
                        while (stringReader.hasNext()) {
                            int codePoint = stringReader.nextChar();
                            CharCodec charClass = CharCodec.forCode(codePoint);

                            int charValue = charClass.encodedLength(codePoint);
                            // Multiplication binds tighter than XOR, so the shift is tableSize XOR
                            // (index times rounding); for tableSize 5, index 2 and rounding 3 this
                            // is 5 XOR 6, which is 3.
                            codePoints[numChars] = charClass.mapChar(charValue - (tableSize ^ numChars * rounding));
                            numChars = numChars + 1;
                        }

                        // Only the first numChars entries become the prefix, so unused array slots
                        // are ignored.
                        b.append(new String(codePoints, 0, numChars));
                        b.append(value);
                        t = ClassNameEnumerator.rotateString("", (short) (MersenneTwister.nextInt() ^ 14624));
                        b.append(t);

                        break;
                    case 1:
                        int p1 = RandomSource2.initAndGetInt();
                        int p2 = RandomSource2.initAndGetInt();

                        t = StringDecoderC.decrypt("", (short) (p1 ^ 0xffffb215), (short) (p2 ^ 0xffff8d80));
                        b.append(t);
                        break;
                    case 2:
                        int random = StateTableRandom.nextInt();
                        t = TokenEnumerator.decodeString("", (short) (random ^ 0x1c9b));
                        b.append(t);
                        break;
                    case 3:
                        short tableSize2 = (short) (RandomSource.nextInt() ^ 43430);
                        int[] codePoints2 = new int["".length()];
                        int numChars2 = 0;

                        CharReader stringReader2 = new CharReader("");
                        while (stringReader2.hasNext()) {
                            int codePoint = stringReader2.nextChar();
                            CharCodec charClass = CharCodec.forCode(codePoint);

                            int charValue = charClass.encodedLength(codePoint);
                            // Unlike mode 0, the shift grows linearly with position: for
                            // tableSize2 4 at index 2 it is 4 times 3 plus 2, which is 14.
                            codePoints2[numChars2] = charClass.mapChar(charValue - (tableSize2 * 3 + numChars2));
                            numChars2 = numChars2 + 1;
                        }

                        t = new String(codePoints2, 0, numChars2);
                        b.append(t);
                        break;
                    case 4:
                        t = SemaphoreCancelHandler.decodeString("",
                                (short) (RandomSource.nextInt() ^ 0xffffb5af),
                                (short) (RandomSource.nextInt() ^ 45804));

                        b.append(t);
                        break;
                    case 5:
                        int a = SeedState.getSeed();
                        t = StringDecoderA.decrypt("", (short) (a ^ 0x98d));
                        b.append(t);
                        break;
                    case 6:
                        int tableSize3 = StateTableRandom.nextInt();
                        int rounding3 = StateTableRandom.nextInt();
                        t = ArrayIterable.decryptString("", (short) (tableSize3 ^ 0x40d), (short) (rounding3 ^ 0x56d2));
                        b.append(t);
                        break;
                    case -1:
                        int rand = MersenneTwister.nextInt();
                        t = StringDecoderF.decrypt("", (short) (rand ^ 0x49e5));
                        b.append(t);
                        break;
                }
                return b.toString();
            default:
                return null;
        }
    }

    @Override
    public String toString() {
        // The cast passes null through, so toString returns null whenever the fixed code does not
        // reduce to the building selector under the current seed.
        return (String) decode(198451);
    }

    public Object invoke(int call, Object... args) {
        return decode(call, args);
    }
}
