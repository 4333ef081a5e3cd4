/*
 * Holds one buffered event, made of a timestamp in seconds, a key, a value and an optional detail,
 * and renders it as one line of text. toString passes a code to the private dispatcher, whose
 * single handled case joins run-time-built literals with the timestamp, value, key and a
 * separator. When detail is non-null, a detail section is added as well. The separator and the
 * detail prefix come from helper decoders seeded by random sources. The remaining literals are
 * built inline, one character at a time.
 */
package sdk.pendo.io.events4;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantSource;
import app.flow.MersenneTwister;
import app.flow.RandomSource;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.SemaphoreCancelHandler;
import app.flow.StateTableRandom;
import app.flow.StringDecoderA;

public class LogEntry {
    /**
     * Seconds, as passed in; EventBuffer supplies the current milliseconds divided by 1000.
     */
    public long timestamp;
    /**
     * Null when the three-argument constructor is used, which leaves the detail section out of
     * toString.
     */
    public String detail;
    public String key;
    public String value;

    public LogEntry(long timestamp, String key, String value) {
        this.value = value;
        this.key = key;
        this.timestamp = timestamp;
    }

    public LogEntry(long timestamp, String key, String detail, String value) {
        this.value = value;
        this.key = key;
        this.timestamp = timestamp;
        this.detail = detail;
    }

    // Routes call codes to their implementation; only the string form is handled here.
    private Object dispatch(int i, Object... args) {
        // Any remainder other than the handled case returns null, which toString then returns.
        switch (i % (0x3a11b7a ^ SeedState.getSeed())) {
            case 3725:
                {
                    String detail = this.detail;
                    int seed = MersenneTwister.nextInt();
                    // Built once and appended twice: after the key, and at the end of the detail
                    // section.
                    String separator = StringDecoderA.decodeShort("", (short) (~2782 & seed | ~seed & 0xade));
                    String detailPart;
                    // A null detail gives an empty section rather than the text null.
                    if (detail != null) {
                        int seed1 = SeedSourceFive.nextInt();
                        int seed2 = SeedSourceFive.nextInt();
                        detailPart = SemaphoreCancelHandler.decodeString("", (short) (~4203 & seed1 | ~seed1 & 0x106b),
                                (short) (~26598 & seed2 | ~seed2 & 0x67e6)) + this.detail + separator;
                    } else {
                        detailPart = "";
                    }
                    StringBuilder builder = new StringBuilder();
                    // Each of the following loops decodes an embedded literal character by character.
                    short firstSeed = (short) (RandomSource.nextInt() ^ 0xffffa22c);
                    int[] firstChars = new int["".length()];
                    CharReader firstReader = new CharReader("");
                    int firstLength = 0;
                    while (firstReader.hasNext()) {
                        int codePoint = firstReader.next();
                        CharCodec charClass = CharCodec.forChar(codePoint);
                        int decoded = charClass.decode(codePoint);
                        // (s & s) + (s | s) is 2s, and the next line adds s again. The offset is
                        // therefore three times the seed plus the position, and it is subtracted
                        // from each decoded character.
                        int doubled = (firstSeed & firstSeed) + (firstSeed | firstSeed);
                        int offset = (doubled & firstSeed) + (doubled | firstSeed);
                        int carry = firstLength;
                        while (carry != 0) {
                            int sum = offset ^ carry;
                            carry = (offset & carry) << 1;
                            offset = sum;
                        }
                        firstChars[firstLength] = charClass.encode(decoded - offset);
                        firstLength++;
                    }
                    // The timestamp is appended as decimal text right after the first literal.
                    StringBuilder withTimestamp = builder.append(new String(firstChars, 0, firstLength)).append(Long.toString(timestamp));
                    short secondSeed = (short) (StateTableRandom.nextInt() ^ 0x6f3a);
                    int[] secondChars = new int["".length()];
                    CharReader secondReader = new CharReader("");
                    int secondLength = 0;
                    while (secondReader.hasNext()) {
                        int codePoint = secondReader.next();
                        CharCodec charClass = CharCodec.forChar(codePoint);
                        // Here the position is XORed with the seed instead of added, and the
                        // result is added to the decoded character.
                        secondChars[secondLength] = charClass.encode((secondSeed ^ secondLength) + charClass.decode(codePoint));
                        int increment = 1;
                        while (increment != 0) {
                            int sum = secondLength ^ increment;
                            increment = (secondLength & increment) << 1;
                            secondLength = sum;
                        }
                    }
                    StringBuilder withValue = withTimestamp.append(new String(secondChars, 0, secondLength)).append(value);
                    int seed3 = SeedState.getSeed();
                    short low = (short) (~29121 & seed3 | ~seed3 & 0x71c1);
                    int seed4 = SeedState.getSeed();
                    short high = (short) ((seed4 | 0x4e92) & (~seed4 | ~20114));
                    int[] thirdChars = new int["".length()];
                    CharReader thirdReader = new CharReader("");
                    int thirdLength = 0;
                    while (thirdReader.hasNext()) {
                        int codePoint = thirdReader.next();
                        CharCodec charClass = CharCodec.forChar(codePoint);
                        int decoded = charClass.decode(codePoint);
                        // sum starts at low plus the position, then decoded and high are each
                        // added with the carry loop. Each character therefore becomes low +
                        // position + decoded + high.
                        int sum = low + thirdLength;
                        while (decoded != 0) {
                            int partial = sum ^ decoded;
                            decoded = (sum & decoded) << 1;
                            sum = partial;
                        }
                        int carry = high;
                        while (carry != 0) {
                            int partial = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = partial;
                        }
                        thirdChars[thirdLength] = charClass.encode(sum);
                        thirdLength++;
                    }
                    // The output order so far is: first literal, timestamp, second literal, value,
                    // third literal, key, separator, detail section.
                    StringBuilder withKey = withValue.append(new String(thirdChars, 0, thirdLength)).append(key).append(separator).append(detailPart);
                    int seed5 = ConstantSource.getValue();
                    short mask = (short) (~-28920 & seed5 | ~seed5 & ~0x70f7);
                    int seed6 = ConstantSource.getValue();
                    short factor = (short) ((seed6 | 0xffff9110) & (~seed6 | ~-28400));
                    int[] fourthChars = new int["".length()];
                    CharReader fourthReader = new CharReader("");
                    int fourthLength = 0;
                    while (fourthReader.hasNext()) {
                        int codePoint = fourthReader.next();
                        CharCodec charClass = CharCodec.forChar(codePoint);
                        int decoded = charClass.decode(codePoint);
                        // The offset is the position times factor, XORed with mask, and subtracted
                        // from the decoded character. For position 2 and factor 3 the product is 6
                        // before the XOR.
                        int product = fourthLength * factor;
                        fourthChars[fourthLength] = charClass.encode(decoded - (~mask & product | ~product & mask));
                        fourthLength++;
                    }
                    // The fourth literal closes the line after the detail section.
                    return withKey.append(new String(fourthChars, 0, fourthLength)).toString();
                }
            default:
                return null;
        }
    }

    @Override
    public final String toString() {
        // Casts the dispatcher's result, which is null if the code lands on the default case.
        return (String) dispatch(301775);
    }

    /**
     * Gives callers direct access to the dispatcher with their own code.
     */
    public Object invoke(int i, Object... args) {
        return dispatch(i, args);
    }
}
