/*
 * Builds seven RsaKey constants once, during class initialization, each from two texts. The first
 * three keys share one second text, the next three share another, and the seventh has its own
 * pair. Texts come either from decoder classes given short seeds or from inline loops that shift
 * each character code by an amount that depends on its index. createKey and toBigInteger both go
 * through dispatch, which picks a branch from the selector modulo a divisor read at run time.
 */
package sdk.pendo.io.curves;

import java.math.BigInteger;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantSource;
import app.flow.DispatchSeed;
import app.flow.KeyDecoder;
import app.flow.LabelDecoder;
import app.flow.NameDecoder;
import app.flow.OffsetSource;
import app.flow.PairDecoder;
import app.flow.RandomSource;
import app.flow.SeedSource;
import app.flow.SeedState;
import app.flow.ShiftSource;
import app.flow.TextDecoder;
import app.flow.ValueDecoder;

public class KeyConstants {
    public static final RsaKey firstKey;
    public static final RsaKey secondKey;
    public static final RsaKey thirdKey;
    public static final RsaKey fourthKey;
    public static final RsaKey fifthKey;
    public static final RsaKey sixthKey;
    public static final RsaKey seventhKey;

    static {
        // The shift is fixed for the whole loop, and each character has shift plus its index
        // subtracted from its code, so index 2 loses firstShift + 2.
        short firstShift = (short) (ConstantSource.value() ^ 0x4e78);
        int[] firstChars = new int[""
                .length()];
        CharReader firstReader = new CharReader("");
        int firstLength = 0;
        while (firstReader.hasNext()) {
            int codePoint = firstReader.next();
            CharCodec codec = CharCodec.forCode(codePoint);
            firstChars[firstLength] = codec.charOf(codec.codeOf(codePoint) - (firstShift + firstLength));
            // increments firstLength through a bitwise add
            int carry = 1;
            while (carry != 0) {
                int sum = firstLength ^ carry;
                carry = (firstLength & carry) << 1;
                firstLength = sum;
            }
        }
        // Only the first firstLength slots are filled, so the string is cut to that count.
        String firstText = new String(firstChars, 0, firstLength);
        // Computed once and passed to the first three createKey calls, so those keys share their
        // second part.
        String commonPart = ValueDecoder.decode("", (short) (SeedState.value() ^ 0xffffc145), (short) (SeedState.value() ^ 0xffffa57a));
        firstKey = createKey(firstText, commonPart);
        secondKey = createKey(PairDecoder.decode("",
                (short) (OffsetSource.value() ^ 0xffffb46a), (short) (OffsetSource.value() ^ 0xffff9642)), commonPart);
        int constantSeed = ConstantSource.value();
        thirdKey = createKey(TextDecoder.decode("",
                (short) ((constantSeed | 0x31d8) & (~constantSeed | ~12760))), commonPart);
        int firstSeed = SeedSource.value();
        int secondSeed = SeedSource.value();
        String fourthText = NameDecoder.decode("",
                (short) (~10895 & firstSeed | ~firstSeed & 0x2a8f), (short) (~31681 & secondSeed | ~secondSeed & 0x7bc1));
        int randomSeed = RandomSource.value();
        short secondShift = (short) ((randomSeed | 0xffffaa34) & (~randomSeed | ~-21964));
        int[] secondChars = new int["".length()];
        CharReader secondReader = new CharReader("");
        int secondLength = 0;
        while (secondReader.hasNext()) {
            int codePoint = secondReader.next();
            CharCodec codec = CharCodec.forCode(codePoint);
            int code = codec.codeOf(codePoint);
            // doubles secondShift through a bitwise add
            int doubled = secondShift;
            int carry = secondShift;
            while (carry != 0) {
                int sum = doubled ^ carry;
                carry = (doubled & carry) << 1;
                doubled = sum;
            }
            // Doubled plus secondShift gives three times the shift; a shift of 5 gives 15.
            int tripled = doubled + secondShift;
            // (a & b) + (a | b) equals a + b, so index i removes 3 * shift + i from the code; with
            // shift 5, index 2 removes 17.
            secondChars[secondLength] = codec.charOf(code - ((tripled & secondLength) + (tripled | secondLength)));
            // Same identity with 1: length 2 gives 0 + 3 = 3, so this is an increment.
            secondLength = (secondLength & 1) + (secondLength | 1);
        }
        String secondCommonPart = new String(secondChars, 0, secondLength);
        // secondCommonPart is reused by the fourth, fifth and sixth keys.
        fourthKey = createKey(fourthText, secondCommonPart);
        int fifthSeed = SeedSource.value();
        fifthKey = createKey(LabelDecoder.decode("",
                (short) (~19756 & fifthSeed | ~fifthSeed & 0x4d2c)), secondCommonPart);
        int sixthSeed = ConstantSource.value();
        int seventhSeed = ConstantSource.value();
        sixthKey = createKey(KeyDecoder.decode("",
                (short) ((sixthSeed | 0x6406) & (~sixthSeed | ~25606)), (short) (~12128 & seventhSeed | ~seventhSeed & 0x2f60)), secondCommonPart);
        short thirdBase = (short) (SeedState.value() ^ 0xffffd5a7);
        short thirdStep = (short) (SeedState.value() ^ 0xfffff756);
        int[] thirdChars = new int[""
                .length()];
        CharReader thirdReader = new CharReader("");
        int thirdLength = 0;
        while (thirdReader.hasNext()) {
            int codePoint = thirdReader.next();
            CharCodec codec = CharCodec.forCode(codePoint);
            int code = codec.codeOf(codePoint);
            int scaled = thirdLength * thirdStep;
            // The XOR form gives scaled ^ thirdBase, so index 0 removes thirdBase and index 1
            // removes thirdStep ^ thirdBase.
            thirdChars[thirdLength] = codec.charOf(code - ((scaled | thirdBase) & (~scaled | ~thirdBase)));
            thirdLength++;
        }
        String seventhText = new String(thirdChars, 0, thirdLength);
        int shiftSeed = ShiftSource.value();
        short fourthShift = (short) ((shiftSeed | 0x4eb4) & (~shiftSeed | ~20148));
        int[] fourthChars = new int["".length()];
        CharReader fourthReader = new CharReader("");
        int fourthLength = 0;
        while (fourthReader.hasNext()) {
            int codePoint = fourthReader.next();
            CharCodec codec = CharCodec.forCode(codePoint);
            int code = codec.codeOf(codePoint);
            // adds fourthLength and then code to fourthShift through bitwise adds
            int total = fourthShift;
            int carry = fourthLength;
            while (carry != 0) {
                int sum = total ^ carry;
                carry = (total & carry) << 1;
                total = sum;
            }
            while (code != 0) {
                int sum = total ^ code;
                code = (total & code) << 1;
                total = sum;
            }
            fourthChars[fourthLength] = codec.charOf(total);
            fourthLength++;
        }
        // The seventh key uses its own two texts instead of a shared second part.
        seventhKey = createKey(seventhText, new String(fourthChars, 0, fourthLength));
    }

    public static BigInteger toBigInteger(String clearBody) {
        // The cast needs the selector to land on the BigInteger branch; landing on the key branch
        // would read a missing second argument and throw.
        return (BigInteger) dispatch(11924, clearBody);
    }

    public static RsaKey createKey(String clearBody, String noise2) {
        // Both strings become BigIntegers inside the key branch of dispatch.
        return (RsaKey) dispatch(55639, clearBody, noise2);
    }

    public static Object dispatch(int selector, Object... arguments) {
        Object result;
        // The divisor depends on DispatchSeed.value(); a zero divisor throws ArithmeticException,
        // and only remainders 2 and 3 produce an object.
        switch (selector % (0x3a11b7a ^ DispatchSeed.value())) {
            case 2:
                {
                    String text = (String) arguments[0];
                    // Signum 1 reads the decoded bytes as an unsigned big-endian magnitude, so a
                    // set top bit does not make the number negative.
                    result = new BigInteger(1, sdk.pendo.io.encoding.ByteDecoder.decode(text));
                    break;
                }
            case 3:
                {
                    String text = (String) arguments[0];
                    String otherText = (String) arguments[1];
                    // Each text goes through toBigInteger, which re-enters dispatch once per
                    // argument.
                    result = new RsaKey(toBigInteger(text), toBigInteger(otherText));
                    break;
                }
            default:
                return null;
        }
        return result;
    }
}
