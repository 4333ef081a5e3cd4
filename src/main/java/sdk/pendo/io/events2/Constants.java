/*
 * Builds a table of seven strings once, when the interface is first initialised, and exposes it
 * through the strings field. Five entries come from inline loops that read characters with
 * CharReader, shift each code through a CharCodec by a key derived from app.flow seeds, and
 * collect the results. The other two come from StringDecoderC.decodeText and FlowChecks.check,
 * each given two short keys. All seed getters are called inside this one initialiser, in a fixed
 * order.
 */
package sdk.pendo.io.events2;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import app.flow.ConstantsB;
import app.flow.KeySourceC;
import app.flow.ConstantsD;
import app.flow.ConstantsG;
import app.flow.KeyTable;
import app.flow.StringDecoderC;
import app.flow.ConstantsF;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantsE;
import app.flow.FlowChecks;

@SuppressFBWarnings("MS_OOI_PKGPROTECT")
public interface Constants
{

	/**
	 * Interface fields are static and final, so this runs once, on first use of Constants; an
	 * exception inside would make that initialisation fail.
	 */
	String[] strings = initStrings();

    // Decodes the string table once, when the interface is initialised.
    static String[] initStrings() {
        int seed = KeySourceC.value();
        // Expressions of the form ~c & s | ~s & c and (s | c) & (~s | ~c) equal s XOR c; with s=5
        // and c=3 the second gives 7 & -2 = 6, which is 5 ^ 3.
        short key = (short) (~18733 & seed | ~seed & 0x492d);
        int[] chars = new int["".length()];
        CharReader iterator = new CharReader("");
        int index = 0;
        while (iterator.hasNext()) {
            int code = iterator.nextChar();
            CharCodec codec = CharCodec.forCode(code);
            int value = codec.encodedLength(code);
            int sum = key ^ index;
            // sum starts as key XOR position, and this loop adds value to it without +: XOR gives
            // the carry-less sum and the shifted AND the carry, repeated until no carry remains,
            // so 5 and 3 step through 6/2, 4/4 and 0/8 to 8.
            while (value != 0) {
                int partial = sum ^ value;
                value = (sum & value) << 1;
                sum = partial;
            }
            chars[index] = codec.mapChar(sum);
            int step = 1;
            // The same carry loop with step 1, so index grows by one per character and ends as the
            // count of characters produced.
            while (step != 0) {
                int next = index ^ step;
                step = (index & step) << 1;
                index = next;
            }
        }
        String x = new String(chars, 0, index);
        int seed2 = ConstantsG.value();
        short key2 = (short) ((seed2 | 0xffff8e84) & (~seed2 | ~-29052));
        int seed3 = ConstantsG.value();
        short mask2 = (short) (~-21459 & seed3 | ~seed3 & ~0x53d2);
        int[] chars2 = new int["".length()];
        CharReader iterator2 = new CharReader("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int code = iterator2.nextChar();
            CharCodec codec = CharCodec.forCode(code);
            int value = codec.encodedLength(code);
            int sum = key2;
            int carry = index2;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            int shifted = sum + value;
            // (a & b) + (a | b) equals a + b, so this maps shifted plus mask2; for 5 and 3 it is 1
            // + 7 = 8.
            chars2[index2] = codec.mapChar((shifted & mask2) + (shifted | mask2));
            // The same identity makes this index2 + 1: for index2 = 2 it is 0 + 3 = 3.
            index2 = (index2 & 1) + (index2 | 1);
        }
        String x2 = new String(chars2, 0, index2);
        int seed4 = ConstantsF.initAndGetInt();
        int seed5 = ConstantsF.initAndGetInt();
        String x3 = StringDecoderC.decodeText("",
				(short) (~-16491 & seed4 | ~seed4 & ~0x406a),
				(short) ((seed5 | 0xffffd1ea) & (~seed5 | ~-11798)));
        short key4 = (short) (ConstantsE.nextInt() ^ 0x75a8);
        int[] chars4 = new int["".length()];
        CharReader iterator4 = new CharReader("");
        int index4 = 0;
        while (iterator4.hasNext()) {
            int code = iterator4.nextChar();
            CharCodec codec = CharCodec.forCode(code);
            // Each character is mapped from key4 plus its position plus the encodedLength of its
            // code.
            chars4[index4] = codec.mapChar(key4 + index4 + codec.encodedLength(code));
            index4 = (index4 & 1) + (index4 | 1);
        }
        String x4 = new String(chars4, 0, index4);
        int seed6 = ConstantsB.value();
        short key5 = (short) ((seed6 | 0x1203) & (~seed6 | ~4611));
        int[] chars5 = new int["".length()];
        CharReader iterator5 = new CharReader("");
        int index5 = 0;
        while (iterator5.hasNext()) {
            int code = iterator5.nextChar();
            CharCodec codec = CharCodec.forCode(code);
            int value = codec.encodedLength(code);
            short[] table = KeyTable.table;
            // Cycles through KeyTable.table by position, so strings longer than the table reuse
            // its keys.
            short tableKey = table[index5 % table.length];
            // doubled is twice key5 and offset is doubled plus index5; sum is offset XOR the table
            // key before value is added.
            int doubled = (key5 & key5) + (key5 | key5);
            int offset = (doubled & index5) + (doubled | index5);
            int sum = ~offset & tableKey | ~tableKey & offset;
            while (value != 0) {
                int partial = sum ^ value;
                value = (sum & value) << 1;
                sum = partial;
            }
            chars5[index5] = codec.mapChar(sum);
            index5 = (index5 & 1) + (index5 | 1);
        }
        String x5 = new String(chars5, 0, index5);
        int seed7 = KeySourceC.value();
        String x6 = FlowChecks.check("",
				(short) ((seed7 | 0x441a) & (~seed7 | ~17434)),
				(short) (KeySourceC.value() ^ 0x782e));
        int seed8 = ConstantsD.nextInt();
        short key7 = (short) (~30245 & seed8 | ~seed8 & 0x7625);
        int[] chars7 = new int["".length()];
        CharReader iterator7 = new CharReader("");
        int index7 = 0;
        while (iterator7.hasNext()) {
            int code = iterator7.nextChar();
            CharCodec codec = CharCodec.forCode(code);
            int value = codec.encodedLength(code);
            // Together with the three carry loops below, this makes sum equal three times key7
            // plus index7 plus value.
            int sum = key7 + key7;
            int carry = key7;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            int indexCarry = index7;
            while (indexCarry != 0) {
                int partial = sum ^ indexCarry;
                indexCarry = (sum & indexCarry) << 1;
                sum = partial;
            }
            while (value != 0) {
                int partial = sum ^ value;
                value = (sum & value) << 1;
                sum = partial;
            }
            chars7[index7] = codec.mapChar(sum);
            index7++;
        }
        String x7 = new String(chars7, 0, index7);
        return new String[] {
			x, x2, x3, x4, x5, x6, x7
		};
    }
}
