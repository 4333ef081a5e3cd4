/*
 * Builds two static tables that map integer codes (-1 to -15, and -100) to a leading part and a
 * trailing part, then joins them on request. The static initializer fills map a and then map b. It
 * produces each value from an input string and short keys derived from seed sources, either in an
 * inline code-point loop or through a helper decoder. a(int) forwards to dispatch, whose case 2
 * looks the code up in both maps and concatenates four pieces: the leading part, a decoded
 * separator, the trailing part and a decoded tail. Java runs the static initializer before a(int)
 * can execute, so both maps are filled before any lookup.
 */
package com.google.android.play.core.splitinstall.model;

import app.flow.ArgChecker;
import app.flow.ArgNamer;
import app.flow.ArrayChecker;
import flow.ArrayChecks;
import app.flow.ArrayDecryptor;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantsA;
import app.flow.ConstantsB;
import app.flow.ConstantsB2;
import app.flow.ConstantsD;
import app.flow.ConstantsE;
import app.flow.ConstantsF;
import app.flow.ConstantsG;
import app.flow.FlowChecks;
import app.flow.FormatDecryptor;
import app.flow.KeySourceC;
import app.flow.PairDecryptor;
import app.flow.ShortKeyDecoder;
import app.flow.StringDecoderB;
import app.flow.StringDecoderC;
import app.flow.TextDecoder;
import app.flow.Unscrambler;

import java.util.HashMap;
import java.util.Map;

/**
 * Abstract and made only of static members, so it is used without instances, and all of its state
 * lives in the two maps.
 */
public abstract class a {
	// Both message parts, keyed by error code; a(int) joins them.
	public static final Map a;
	/**
	 * Trailing parts, holding the same sixteen keys as a; a lookup needs the code in both maps, so
	 * a key present in only one yields an empty result.
	 */
	public static final Map b;

	/**
	 * Passes the code with the fixed selector 147040; the building branch runs only when that
	 * selector's remainder by the seed-derived divisor is 2, and otherwise the cast result is
	 * null.
	 */
	public static String a(int errorCode) {
		return (String) dispatch(147040, errorCode);
	}

	/**
	 * The remainder of selector divided by (0x3a11b7a XOR seed) picks the case, args carry the
	 * operands, and unmatched remainders return null; a divisor of zero would make % throw
	 * ArithmeticException.
	 */
	public static Object dispatch(int selector, Object... args) {
		switch (selector % (0x3a11b7a ^ ConstantsA.getSeed())) {
			case 2: {
				// Unboxing throws NullPointerException for a null argument and ClassCastException
				// for a non-Integer one.
				int errorCode = (Integer) args[0];
				// errorCode is boxed again here, and the boxed Integer equals the Integer keys
				// stored by the static block, so a code such as -1 is found.
				if (a.containsKey(errorCode) && b.containsKey(errorCode)) {
					String prefix = (String) a.get(errorCode);
					String suffix = (String) b.get(errorCode);
					// String.valueOf turns a null part into the four-character text null, so the
					// size estimate cannot fail on null.
					int prefixLength = String.valueOf(prefix).length();
					int suffixLength = String.valueOf(suffix).length();
					// (x & y) + (x | y) equals x + y, so sum is prefixLength + 118 and the
					// capacity is prefixLength + 118 + suffixLength; parts of 10 and 20 characters
					// give 148, and capacity only sizes the buffer without changing output.
					int sum = ((prefixLength & 0x76) + (prefixLength | 0x76));
					StringBuilder builder = new StringBuilder((sum & suffixLength) + (sum | suffixLength)).append(prefix);
					int rand = ConstantsB2.nextInt();
					// (r | k) & (~r | ~k) equals r ^ k, and 0xffff8306 is -31994, so s0 is the low
					// 16 bits of rand XOR that constant; the short cast sign-extends it in later
					// int arithmetic.
					short s0 = (short) ((rand | 0xffff8306) & (~rand | ~-31994));
					short s1 = (short) (ConstantsB2.nextInt() ^ 0xffff9fc0);
					// The output array has one slot per input char, but only the first index slots
					// are filled and copied into the String.
					int length = "".length();
					int[] codePoints = new int[length];
					CharReader iterator = new CharReader("");
					int index = 0;
					// Decodes the separator placed between both parts.
					while (iterator.hasNext()) {
						int cp = iterator.nextChar();
						CharCodec codec = CharCodec.forCode(cp);
						int charCount = codec.encodedLength(cp);
						int offsetVal = s0;
						int tempIdx = index;
						// Carry-propagating add: XOR keeps the sum without carries and AND shifted
						// left supplies the carries until none remain, so offsetVal ends as s0 +
						// index; for 5 and 3 the steps give 6 with carry 2, then 4 with carry 4,
						// then 0 with carry 8, and finally 8.
						while (tempIdx != 0) {
							int partial = offsetVal ^ tempIdx;
							tempIdx = (offsetVal & tempIdx) << 1;
							offsetVal = partial;
						}
						// Each output code point is the encoded input value minus (s0 + position)
						// minus s1, mapped back through the same codec.
						codePoints[index] = codec.mapChar(charCount - offsetVal - s1);
						index++;
					}
					StringBuilder builder14 = builder.append(new String(codePoints, 0, index)).append(suffix);
					int rand1 = ConstantsB2.nextInt();
					// The tail piece uses a key equal to rand1 XOR -11168 (0xffffd460), and it is
					// appended after the suffix, which fixes the order of the four pieces.
					return builder14.append(ArgChecker.decodeString("", (short) ((rand1 | 0xffffd460) & (~rand1 | ~-11168)))).toString();
				}
				// Codes missing from either map give an empty string, which differs from the null
				// returned for an unmatched selector.
				return "";
			}
			default:
				return null;
		}
	}

	static {
		// Map a receives all sixteen keys, and then map b receives the same keys in the same
		// order.
		a = new HashMap<>();
		b = new HashMap<>();
		// Each boxed key is created once and reused for the matching put into b, so both maps hold
		// identical key values.
		Integer minusOne = -1;
		int seed = ConstantsE.nextInt();
		int seed1 = ConstantsE.nextInt();
		// Entries not built inline come from helper decoders that take the input plus one or two
		// short keys, each key being a seed XOR a fixed mask; ~m & s | ~s & m is another form of s
		// ^ m.
		a.put(minusOne,
				StringDecoderB.decodeString("",
				(short) (~549 & seed | ~seed & 0x225), (short) (~28344 & seed1 | ~seed1 & 0x6eb8)));
		Integer minusTwo = -2;
		int seed2 = ConstantsB.nextInt();
		// Both keys use the XOR identity: key is seed2 ^ 0x7c7c and key1 is seed3 ^ 0x2198,
		// truncated to 16 bits.
		short key = (short) ((seed2 | 0x7c7c) & (~seed2 | ~31868));
		int seed3 = ConstantsB.nextInt();
		short key1 = (short) (~8600 & seed3 | ~seed3 & 0x2198);
		int[] codePoints = new int[""
				.length()];
		CharReader iterator = new CharReader("");
		int index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.nextChar();
			CharCodec codec = CharCodec.forCode(codePoint);
			int value = codec.encodedLength(codePoint);
			// The carry loop makes sum key + index, and the add identity then adds value, so each
			// entry is value + key + index - key1; key 4, index 2, value 100 and key1 1 give 105.
			int sum = key;
			int carry = index;
			while (carry != 0) {
				int partial = sum ^ carry;
				carry = (sum & carry) << 1;
				sum = partial;
			}
			codePoints[index] = codec.mapChar((sum & value) + (sum | value) - key1);
			// Adding 1 with the same carry loop advances index by exactly one per char read.
			int increment = 1;
			while (increment != 0) {
				int next = index ^ increment;
				increment = (index & increment) << 1;
				index = next;
			}
		}
		a.put(minusTwo, new String(codePoints, 0, index));
		Integer minusThree = -3;
		int seed4 = ConstantsD.nextInt();
		a.put(minusThree,
				StringDecoderC.decodeString("",
				(short) (~4611 & seed4 | ~seed4 & 0x1203)));
		Integer minusFour = -4;
		short key2 = (short) (ConstantsD.nextInt() ^ 0x5387);
		int seed5 = ConstantsD.nextInt();
		a.put(minusFour,
				ArrayDecryptor.decryptString("", key2,
				(short) ((seed5 | 0x1f25) & (~seed5 | ~7973))));
		Integer minusFive = -5;
		int seed6 = ConstantsB.nextInt();
		short key3 = (short) ((seed6 | 0x60a3) & (~seed6 | ~24739));
		int[] codePoints1 = new int["".length()];
		CharReader iterator1 = new CharReader("");
		int index1 = 0;
		while (iterator1.hasNext()) {
			int codePoint = iterator1.nextChar();
			CharCodec codec = CharCodec.forCode(codePoint);
			int value = codec.encodedLength(codePoint);
			// Adding key3 to itself and then adding key3 again gives offset = 3 * key3, so each
			// entry is value minus (3 * key3 + index1).
			int sum = key3;
			int carry = key3;
			while (carry != 0) {
				int partial = sum ^ carry;
				carry = (sum & carry) << 1;
				sum = partial;
			}
			int offset = sum + key3;
			codePoints1[index1] = codec.mapChar(value - ((offset & index1) + (offset | index1)));
			// (i & 1) + (i | 1) equals i + 1; for i = 2 it is 0 + 3 = 3.
			index1 = (index1 & 1) + (index1 | 1);
		}
		a.put(minusFive, new String(codePoints1, 0, index1));
		Integer minusSix = -6;
		short key4 = (short) (KeySourceC.nextInt() ^ 0x4651);
		int[] codePoints2 = new int[""
				.length()];
		CharReader iterator2 = new CharReader("");
		int index2 = 0;
		while (iterator2.hasNext()) {
			int codePoint = iterator2.nextChar();
			CharCodec codec = CharCodec.forCode(codePoint);
			int value = codec.encodedLength(codePoint);
			// The two-sided mask is index2 XOR key4, and it is added to value; key4 6 and index2 3
			// give an offset of 5.
			int mixed = ~index2 & key4 | ~key4 & index2;
			codePoints2[index2] = codec.mapChar((mixed & value) + (mixed | value));
			int increment = 1;
			while (increment != 0) {
				int next = index2 ^ increment;
				increment = (index2 & increment) << 1;
				index2 = next;
			}
		}
		a.put(minusSix, new String(codePoints2, 0, index2));
		Integer minusSeven = -7;
		int seed7 = ConstantsE.nextInt();
		short key5 = (short) (~5229 & seed7 | ~seed7 & 0x146d);
		int seed8 = ConstantsE.nextInt();
		short key6 = (short) (~24275 & seed8 | ~seed8 & 0x5ed3);
		int[] codePoints3 = new int[""
				.length()];
		CharReader iterator3 = new CharReader("");
		int index3 = 0;
		while (iterator3.hasNext()) {
			int codePoint = iterator3.nextChar();
			CharCodec codec = CharCodec.forCode(codePoint);
			int value = codec.encodedLength(codePoint);
			// After the carry loop and two add identities, each entry is value + key5 + index3 +
			// key6.
			int sum = key5;
			int carry = index3;
			while (carry != 0) {
				int partial = sum ^ carry;
				carry = (sum & carry) << 1;
				sum = partial;
			}
			int mixed = (sum & value) + (sum | value);
			codePoints3[index3] = codec.mapChar((mixed & key6) + (mixed | key6));
			index3 = (index3 & 1) + (index3 | 1);
		}
		a.put(minusSeven, new String(codePoints3, 0, index3));
		Integer minusEight = -8;
		short key7 = (short) (KeySourceC.nextInt() ^ 0x663);
		short key8 = (short) (KeySourceC.nextInt() ^ 0x7d04);
		int[] codePoints4 = new int[""
				.length()];
		CharReader iterator4 = new CharReader("");
		int index4 = 0;
		while (iterator4.hasNext()) {
			int codePoint = iterator4.nextChar();
			CharCodec codec = CharCodec.forCode(codePoint);
			int value = codec.encodedLength(codePoint);
			// The product can overflow int and wrap; the wrapped product is XORed with key7 and
			// subtracted from value.
			int product = index4 * key8;
			codePoints4[index4] = codec.mapChar(value - (~key7 & product | ~product & key7));
			int increment = 1;
			while (increment != 0) {
				int next = index4 ^ increment;
				increment = (index4 & increment) << 1;
				index4 = next;
			}
		}
		a.put(minusEight, new String(codePoints4, 0, index4));
		Integer minusNine = -9;
		int seed9 = ConstantsE.nextInt();
		a.put(minusNine,
				FormatDecryptor.rotateString("",
				(short) ((seed9 | 0x50bd) & (~seed9 | ~20669))));
		Integer minusTen = -10;
		a.put(minusTen,
				ArgNamer.decodeText("",
				(short) (ConstantsA.getSeed() ^ 0x247b)));
		Integer minusEleven = -11;
		int seed10 = ConstantsE.nextInt();
		int seed11 = ConstantsE.nextInt();
		a.put(minusEleven,
				FlowChecks.decodeText("",
				(short) (~18601 & seed10 | ~seed10 & 0x48a9), (short) ((seed11 | 0x568c) & (~seed11 | ~22156))));
		Integer minusTwelve = -12;
		int seed12 = ConstantsE.nextInt();
		short key9 = (short) (~19885 & seed12 | ~seed12 & 0x4dad);
		int[] codePoints5 = new int["".length()];
		CharReader iterator5 = new CharReader("");
		int index5 = 0;
		while (iterator5.hasNext()) {
			int codePoint = iterator5.nextChar();
			CharCodec codec = CharCodec.forCode(codePoint);
			int value = codec.encodedLength(codePoint);
			// (k & k) + (k | k) is 2k, so sum starts at 3 * key9; the first loop adds index5, and
			// the second adds value and leaves value at zero.
			int sum = (key9 & key9) + (key9 | key9) + key9;
			int carry = index5;
			while (carry != 0) {
				int partial = sum ^ carry;
				carry = (sum & carry) << 1;
				sum = partial;
			}
			while (value != 0) {
				int partial = sum ^ value;
				value = (sum & value) << 1;
				sum = partial;
			}
			codePoints5[index5] = codec.mapChar(sum);
			index5++;
		}
		a.put(minusTwelve, new String(codePoints5, 0, index5));
		Integer minusThirteen = -13;
		int seed13 = ConstantsE.nextInt();
		short key10 = (short) ((seed13 | 0x4b7f) & (~seed13 | ~19327));
		int[] codePoints6 = new int["".length()];
		CharReader iterator6 = new CharReader("");
		int index6 = 0;
		while (iterator6.hasNext()) {
			int codePoint = iterator6.nextChar();
			CharCodec codec = CharCodec.forCode(codePoint);
			int value = codec.encodedLength(codePoint);
			// sum starts at 2 * key10, and the two carry loops then add index6 and value.
			int sum = key10 + key10;
			int carry = index6;
			while (carry != 0) {
				int partial = sum ^ carry;
				carry = (sum & carry) << 1;
				sum = partial;
			}
			while (value != 0) {
				int partial = sum ^ value;
				value = (sum & value) << 1;
				sum = partial;
			}
			codePoints6[index6] = codec.mapChar(sum);
			index6++;
		}
		a.put(minusThirteen, new String(codePoints6, 0, index6));
		Integer minusFourteen = -14;
		int seed14 = ConstantsF.initAndGetInt();
		a.put(minusFourteen,
				ArrayChecker.decodeString("",
				(short) (~-32200 & seed14 | ~seed14 & ~0x7dc7)));
		Integer minusFifteen = -15;
		int seed15 = KeySourceC.nextInt();
		int seed16 = KeySourceC.nextInt();
		a.put(minusFifteen,
				ArrayChecks.decryptString("",
				(short) ((seed15 | 0x7776) & (~seed15 | ~30582)), (short) ((seed16 | 0x7be0) & (~seed16 | ~31712))));
		// Key -100 sits apart from the consecutive range -1 to -15, so code that walks the codes
		// cannot assume one contiguous range.
		Integer minusHundred = -100;
		a.put(minusHundred,
				ArgChecker.decodeString("",
				(short) (ConstantsE.nextInt() ^ 0x389e)));
		int seed17 = ConstantsB.nextInt();
		short key11 = (short) (~2167 & seed17 | ~seed17 & 0x877);
		int seed18 = ConstantsB.nextInt();
		short key12 = (short) ((seed18 | 0x2203) & (~seed18 | ~8707));
		int[] codePoints7 = new int["".length()];
		CharReader iterator7 = new CharReader("");
		int index7 = 0;
		while (iterator7.hasNext()) {
			int codePoint = iterator7.nextChar();
			CharCodec codec = CharCodec.forCode(codePoint);
			int value = codec.encodedLength(codePoint);
			// Each entry is value + ((index7 * key12) ^ key11), so position 0 contributes key11
			// itself.
			int product = index7 * key12;
			int mixed = (product | key11) & (~product | ~key11);
			codePoints7[index7] = codec.mapChar((mixed & value) + (mixed | value));
			index7++;
		}
		b.put(minusOne, new String(codePoints7, 0, index7));
		int seed19 = ConstantsF.initAndGetInt();
		short key13 = (short) ((seed19 | 0xffffd913) & (~seed19 | ~-9965));
		int[] codePoints8 = new int[""
				.length()];
		CharReader iterator8 = new CharReader("");
		int index8 = 0;
		while (iterator8.hasNext()) {
			int codePoint = iterator8.nextChar();
			CharCodec codec = CharCodec.forCode(codePoint);
			// Each entry is value minus (key13 + index8), with the position counted by the
			// carry-loop increment.
			codePoints8[index8] = codec.mapChar(codec.encodedLength(codePoint) - (key13 + index8));
			int increment = 1;
			while (increment != 0) {
				int next = index8 ^ increment;
				increment = (index8 & increment) << 1;
				index8 = next;
			}
		}
		b.put(minusTwo, new String(codePoints8, 0, index8));
		int seed20 = ConstantsE.nextInt();
		int seed21 = ConstantsE.nextInt();
		b.put(minusThree,
				StringDecoderB.decodeString("", (short) (~24378 & seed20 | ~seed20 & 0x5f3a),
				(short) (~32029 & seed21 | ~seed21 & 0x7d1d)));
		b.put(minusFour,
				PairDecryptor.decryptString("", (short) (ConstantsB2.nextInt() ^ 0xffff95be),
				(short) (ConstantsB2.nextInt() ^ 0xffff9a18)));
		int seed22 = ConstantsG.nextInt();
		b.put(minusFive,
				StringDecoderC.decodeString("", (short) ((seed22 | 0xffffe911) & (~seed22 | ~-5871))));
		int seed23 = ConstantsG.nextInt();
		int seed24 = ConstantsG.nextInt();
		b.put(minusSix,
				ArrayDecryptor.decryptString("", (short) (~-16421 & seed23 | ~seed23 & ~0x4024),
				(short) ((seed24 | 0xffff8748) & (~seed24 | ~-30904))));
		b.put(minusSeven, Unscrambler.unscramble("", (short) (ConstantsE.nextInt() ^ 0x4c)));
		short key14 = (short) (ConstantsB2.nextInt() ^ 0xffffedfc);
		int[] codePoints9 = new int["".length()];
		CharReader iterator9 = new CharReader("");
		int index9 = 0;
		while (iterator9.hasNext()) {
			int codePoint = iterator9.nextChar();
			CharCodec codec = CharCodec.forCode(codePoint);
			int value = codec.encodedLength(codePoint);
			// Each entry is value plus (key14 XOR index9).
			int mixed = (key14 | index9) & (~key14 | ~index9);
			codePoints9[index9] = codec.mapChar((mixed & value) + (mixed | value));
			index9 = (index9 & 1) + (index9 | 1);
		}
		b.put(minusEight, new String(codePoints9, 0, index9));
		short key15 = (short) (KeySourceC.nextInt() ^ 0x3547);
		int seed25 = KeySourceC.nextInt();
		b.put(minusNine, ShortKeyDecoder.decode("", key15, (short) (~7947 & seed25 | ~seed25 & 0x1f0b)));
		int seed26 = ConstantsB.nextInt();
		int seed27 = ConstantsB.nextInt();
		b.put(minusTen,
				TextDecoder.decodeText("",
				(short) ((seed26 | 0x2940) & (~seed26 | ~10560)), (short) ((seed27 | 0x4d3a) & (~seed27 | ~19770))));
		int seed28 = ConstantsF.initAndGetInt();
		short key16 = (short) (~-27181 & seed28 | ~seed28 & ~0x6a2c);
		int[] codePoints10 = new int["".length()];
		CharReader iterator10 = new CharReader("");
		int index10 = 0;
		while (iterator10.hasNext()) {
			int codePoint = iterator10.nextChar();
			CharCodec codec = CharCodec.forCode(codePoint);
			// The add identity makes each entry key16 + index10 + value.
			codePoints10[index10] = codec.mapChar((key16 & index10) + (key16 | index10) + codec.encodedLength(codePoint));
			int increment = 1;
			while (increment != 0) {
				int next = index10 ^ increment;
				increment = (index10 & increment) << 1;
				index10 = next;
			}
		}
		b.put(minusEleven, new String(codePoints10, 0, index10));
		int seed29 = ConstantsE.nextInt();
		b.put(minusTwelve,
				ArgNamer.decodeText("",
				(short) ((seed29 | 0x6c52) & (~seed29 | ~27730))));
		int seed30 = ConstantsE.nextInt();
		b.put(minusThirteen,
				FlowChecks.decodeText("", (short) (~8238 & seed30 | ~seed30 & 0x202e),
				(short) (ConstantsE.nextInt() ^ 0xc31)));
		int seed31 = ConstantsF.initAndGetInt();
		short key17 = (short) (~-19513 & seed31 | ~seed31 & ~0x4c38);
		int[] codePoints11 = new int["".length()];
		CharReader iterator11 = new CharReader("");
		int index11 = 0;
		while (iterator11.hasNext()) {
			int codePoint = iterator11.nextChar();
			CharCodec codec = CharCodec.forCode(codePoint);
			int value = codec.encodedLength(codePoint);
			int sum = key17;
			int carry = key17;
			while (carry != 0) {
				int partial = sum ^ carry;
				carry = (sum & carry) << 1;
				sum = partial;
			}
			// As for code -5, offset becomes 3 * key17, but here it is added to index11 and value
			// rather than subtracted.
			int offset = sum + key17;
			int mixed = (offset & index11) + (offset | index11);
			codePoints11[index11] = codec.mapChar((mixed & value) + (mixed | value));
			index11 = (index11 & 1) + (index11 | 1);
		}
		b.put(minusFourteen, new String(codePoints11, 0, index11));
		int seed32 = ConstantsB.nextInt();
		short key18 = (short) ((seed32 | 0x4b1d) & (~seed32 | ~19229));
		int[] codePoints12 = new int["".length()];
		CharReader iterator12 = new CharReader("");
		int index12 = 0;
		while (iterator12.hasNext()) {
			int codePoint = iterator12.nextChar();
			CharCodec codec = CharCodec.forCode(codePoint);
			int value = codec.encodedLength(codePoint);
			// offset is 2 * key18 + index12, and it is added to value.
			int offset = (key18 & key18) + (key18 | key18) + index12;
			codePoints12[index12] = codec.mapChar((offset & value) + (offset | value));
			index12 = (index12 & 1) + (index12 | 1);
		}
		b.put(minusFifteen, new String(codePoints12, 0, index12));
		int seed33 = ConstantsA.getSeed();
		short key19 = (short) (~16167 & seed33 | ~seed33 & 0x3f27);
		int[] codePoints13 = new int["".length()];
		CharReader iterator13 = new CharReader("");
		int index13 = 0;
		while (iterator13.hasNext()) {
			int codePoint = iterator13.nextChar();
			CharCodec codec = CharCodec.forCode(codePoint);
			// Each entry is value minus (index13 XOR key19); this last put fills key -100 and
			// completes both maps.
			codePoints13[index13] = codec.mapChar(codec.encodedLength(codePoint) - (~index13 & key19 | ~key19 & index13));
			index13 = (index13 & 1) + (index13 | 1);
		}
		b.put(minusHundred, new String(codePoints13, 0, index13));
	}
}
