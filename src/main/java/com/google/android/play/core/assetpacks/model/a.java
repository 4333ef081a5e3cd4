/*
 * Maps negative integer codes to message strings. A static initializer fills two parallel tables,
 * a and b, with a text and a suffix for each code, and a(int) joins them on demand. Each string
 * comes from running an input string through a keyed per-character transform, either inline or
 * through a decoder class, and the keys come from a seed source XORed with a constant. Both maps
 * hold the same twelve keys, so a lookup that hits a also finds its suffix in b. Class
 * initialization runs the static block before a(int) can read the maps.
 */
package com.google.android.play.core.assetpacks.model;

import java.util.HashMap;
import java.util.Map;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CodeDecoder;
import app.flow.ConstantProvider485;
import app.flow.ConstantSource;
import app.flow.EntryDecoder;
import app.flow.IndexDecoder;
import app.flow.JoinDecoder;
import app.flow.KeyTable;
import app.flow.KeyedDecoder;
import app.flow.MaskedDecoder;
import app.flow.MersenneTwister;
import app.flow.RandomSource;
import app.flow.RandomSource2;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.ShortKeyDecoder;
import app.flow.StateTableRandom;
import app.flow.TableDecoder;
import app.flow.TextDecoder;
import app.flow.ValueDecoder;

public abstract class a {

  /**
   * Maps each code to its message text. Keys are boxed negative ints and values are Strings,
   * filled once in the static block below.
   */
  public static final Map a = new HashMap<>();
  /**
   * Maps each code to the suffix text appended after the joiner. It holds exactly the keys of a,
   * so the b.get in the selector finds an entry for any key found in a.
   */
  public static final Map b = new HashMap<>();

  // Decodes the message text (a) and its suffix (b) for each error code.
  static {
    // The boxed code objects made here are reused as keys for b further down, so both maps share
    // identical Integer keys.
    Integer minusOne = -1;
    int seed = SeedState.getSeed();
    int seed1 = SeedState.getSeed();
    // Both key expressions are XOR written out: (~c & s | ~s & c) equals s ^ c, so the first key
    // is seed ^ 0x7869.
    a.put(
        minusOne,
        TextDecoder.decodePair(
            "",
            (short) (~30825 & seed | ~seed & 0x7869),
            (short) (~12582 & seed1 | ~seed1 & 0x3126)));
    Integer minusTwo = -2;
    int seed2 = SeedState.getSeed();
    // (s | c) & (~s | ~c) is also s ^ c, and the short cast keeps the low 16 bits.
    short key = (short) ((seed2 | 0x4c3a) & (~seed2 | ~19514));
    // The code-point buffer has one slot per input char. count is both the write index and, at the
    // end, the number of code points handed to new String.
    int[] codes = new int["".length()];
    CharReader reader = new CharReader("");
    int count = 0;
    while (reader.hasNext()) {
      int ch = reader.next();
      CharCodec charClass = CharCodec.of(ch);
      int value = charClass.toCode(ch);
      short[] table = KeyTable.table;
      short tableKey = table[count % table.length];
      int shift = key + count;
      // Each code point is lowered by (key + index) XOR a KeyTable entry picked cyclically by
      // index. The modulo keeps the table index in range for any count.
      codes[count] = charClass.fromCode(value - (~shift & tableKey | ~tableKey & shift));
      // (x & 1) + (x | 1) equals x + 1, because a & b plus a | b is a + b. For count 4 it gives 0
      // + 5 = 5.
      count = (count & 1) + (count | 1);
    }
    a.put(minusTwo, new String(codes, 0, count));
    Integer minusThree = -3;
    int seed3 = ConstantProvider485.nextValue();
    int seed4 = ConstantProvider485.nextValue();
    a.put(
        minusThree,
        KeyedDecoder.decode(
            "",
            (short) (~7136 & seed3 | ~seed3 & 0x1be0),
            (short) ((seed4 | 0x6d54) & (~seed4 | ~27988))));
    Integer minusFour = -4;
    int seed5 = RandomSource.nextInt();
    a.put(
        minusFour,
        ShortKeyDecoder.decode("", (short) ((seed5 | 0xffffdaa5) & (~seed5 | ~-9563))));
    Integer minusFive = -5;
    short key1 = (short) (SeedState.getSeed() ^ 0x6df2);
    int[] codes1 = new int["".length()];
    CharReader reader1 = new CharReader("");
    int count1 = 0;
    while (reader1.hasNext()) {
      int ch = reader1.next();
      CharCodec charClass = CharCodec.of(ch);
      int value = charClass.toCode(ch);
      int mixed = key1 ^ count1;
      // (m & v) + (m | v) is m + v, so this adds key1 ^ index to the code point.
      codes1[count1] = charClass.fromCode((mixed & value) + (mixed | value));
      // The carry loop is a bitwise increment. With count1 = 3 it goes: sum 2 carry 2, then sum 0
      // carry 4, then sum 4 carry 0, ending at 4.
      int carry = 1;
      while (carry != 0) {
        int sum = count1 ^ carry;
        carry = (count1 & carry) << 1;
        count1 = sum;
      }
    }
    a.put(minusFive, new String(codes1, 0, count1));
    Integer minusSix = -6;
    short key2 = (short) (RandomSource.nextInt() ^ 0xffffa1af);
    int seed6 = RandomSource.nextInt();
    a.put(
        minusSix,
        MaskedDecoder.decode(
            "", key2, (short) ((seed6 | 0xffff819e) & (~seed6 | ~-32354))));
    Integer minusSeven = -7;
    int seed7 = StateTableRandom.nextInt();
    short key3 = (short) (~11917 & seed7 | ~seed7 & 0x2e8d);
    int seed8 = StateTableRandom.nextInt();
    short key4 = (short) ((seed8 | 0x68fe) & (~seed8 | ~26878));
    int[] codes2 = new int["".length()];
    CharReader reader2 = new CharReader("");
    int count2 = 0;
    while (reader2.hasNext()) {
      int ch = reader2.next();
      CharCodec charClass = CharCodec.of(ch);
      // Subtracts (index * key4) XOR key3. If the multiplication overflows, it wraps in int
      // arithmetic before the XOR.
      codes2[count2] = charClass.fromCode(charClass.toCode(ch) - (count2 * key4 ^ key3));
      int carry = 1;
      while (carry != 0) {
        int sum = count2 ^ carry;
        carry = (count2 & carry) << 1;
        count2 = sum;
      }
    }
    a.put(minusSeven, new String(codes2, 0, count2));
    Integer minusTen = -10;
    a.put(minusTen, CodeDecoder.decode("", (short) (SeedSourceFive.nextValue() ^ 0x1336)));
    Integer minusEleven = -11;
    int seed9 = MersenneTwister.nextInt();
    a.put(
        minusEleven,
        ValueDecoder.decode("", (short) ((seed9 | 0x37b2) & (~seed9 | ~14258))));
    Integer minusTwelve = -12;
    short key5 = (short) (SeedState.getSeed() ^ 0x17e5);
    int seed10 = SeedState.getSeed();
    short key6 = (short) ((seed10 | 0x1369) & (~seed10 | ~4969));
    int[] codes3 = new int["".length()];
    CharReader reader3 = new CharReader("");
    int count3 = 0;
    while (reader3.hasNext()) {
      int ch = reader3.next();
      CharCodec charClass = CharCodec.of(ch);
      int value = charClass.toCode(ch);
      short[] table = KeyTable.table;
      short tableKey = table[count3 % table.length];
      // shift starts at twice key5, and the following loop adds index * key6 to it with a
      // carry-based add. For example, key5 = 3, key6 = 5 and index 2 give 6 + 10 = 16.
      int shift = key5 + key5;
      int step = count3 * key6;
      while (step != 0) {
        int sum = shift ^ step;
        step = (shift & step) << 1;
        shift = sum;
      }
      // result is tableKey XOR shift. The next loop adds the code point to it, so this entry
      // shifts characters upward rather than down.
      int result = (tableKey | shift) & (~tableKey | ~shift);
      while (value != 0) {
        int sum = result ^ value;
        value = (result & value) << 1;
        result = sum;
      }
      codes3[count3] = charClass.fromCode(result);
      count3++;
    }
    a.put(minusTwelve, new String(codes3, 0, count3));
    Integer minusThirteen = -13;
    a.put(
        minusThirteen,
        IndexDecoder.decode("", (short) (RandomSource2.initAndGetInt() ^ 0xffffa5e1)));
    Integer minusHundred = -100;
    int seed11 = MersenneTwister.nextInt();
    a.put(
        minusHundred,
        TextDecoder.decode("", (short) ((seed11 | 0x4175) & (~seed11 | ~16757))));
    // From here each entry goes into b under the same code objects used for a.
    int seed12 = SeedState.getSeed();
    short key7 = (short) (~589 & seed12 | ~seed12 & 0x24d);
    int[] codes4 = new int["".length()];
    CharReader reader4 = new CharReader("");
    int count4 = 0;
    while (reader4.hasNext()) {
      int ch = reader4.next();
      CharCodec charClass = CharCodec.of(ch);
      // Subtracts key7 XOR index from each code point.
      codes4[count4] = charClass.fromCode(charClass.toCode(ch) - (key7 ^ count4));
      count4++;
    }
    b.put(minusOne, new String(codes4, 0, count4));
    int seed13 = ConstantProvider485.nextValue();
    short key8 = (short) ((seed13 | 0x44ec) & (~seed13 | ~17644));
    int seed14 = ConstantProvider485.nextValue();
    short key9 = (short) (~18297 & seed14 | ~seed14 & 0x4779);
    int[] codes5 = new int["".length()];
    CharReader reader5 = new CharReader("");
    int count5 = 0;
    while (reader5.hasNext()) {
      int ch = reader5.next();
      CharCodec charClass = CharCodec.of(ch);
      codes5[count5] =
          charClass.fromCode(charClass.toCode(ch) - ((key8 & count5) + (key8 | count5)) - key9);
      count5++;
    }
    b.put(minusTwo, new String(codes5, 0, count5));
    int seed15 = MersenneTwister.nextInt();
    b.put(minusThree, TableDecoder.decode("", (short) (~16265 & seed15 | ~seed15 & 0x3f89)));
    int seed16 = ConstantSource.nextValue();
    short key10 = (short) ((seed16 | 0xffffbc9e) & (~seed16 | ~-17250));
    int seed17 = ConstantSource.nextValue();
    // ~-3132 is 0xc3b, so this is the bitwise complement of seed17 ^ 0xc3b, not a plain XOR with
    // it.
    short key11 = (short) (~-3132 & seed17 | ~seed17 & ~0xc3b);
    int[] codes6 = new int["".length()];
    CharReader reader6 = new CharReader("");
    int count6 = 0;
    while (reader6.hasNext()) {
      int ch = reader6.next();
      CharCodec charClass = CharCodec.of(ch);
      int value = charClass.toCode(ch);
      int step = count6 * key11;
      // Adds key10 XOR (index * key11) to the code point.
      codes6[count6] = charClass.fromCode((~key10 & step | ~step & key10) + value);
      int carry = 1;
      while (carry != 0) {
        int sum = count6 ^ carry;
        carry = (count6 & carry) << 1;
        count6 = sum;
      }
    }
    b.put(minusFour, new String(codes6, 0, count6));
    int seed18 = ConstantProvider485.nextValue();
    short key12 = (short) (~31234 & seed18 | ~seed18 & 0x7a02);
    int[] codes7 = new int["".length()];
    CharReader reader7 = new CharReader("");
    int count7 = 0;
    while (reader7.hasNext()) {
      int ch = reader7.next();
      CharCodec charClass = CharCodec.of(ch);
      // Lowers each code point by key12 + index.
      codes7[count7] = charClass.fromCode(charClass.toCode(ch) - (key12 + count7));
      count7 = (count7 & 1) + (count7 | 1);
    }
    b.put(minusFive, new String(codes7, 0, count7));
    short key13 = (short) (ConstantProvider485.nextValue() ^ 0x5067);
    int seed19 = ConstantProvider485.nextValue();
    short key14 = (short) (~20135 & seed19 | ~seed19 & 0x4ea7);
    int[] codes8 = new int["".length()];
    CharReader reader8 = new CharReader("");
    int count8 = 0;
    while (reader8.hasNext()) {
      int ch = reader8.next();
      CharCodec charClass = CharCodec.of(ch);
      // Subtracts key13 + index, then the loop adds key14 back bit by bit, so the net shift is
      // key14 - key13 - index.
      int value = charClass.toCode(ch) - (key13 + count8);
      int addend = key14;
      while (addend != 0) {
        int sum = value ^ addend;
        addend = (value & addend) << 1;
        value = sum;
      }
      codes8[count8] = charClass.fromCode(value);
      count8 = (count8 & 1) + (count8 | 1);
    }
    b.put(minusSix, new String(codes8, 0, count8));
    int seed20 = RandomSource2.initAndGetInt();
    int seed21 = RandomSource2.initAndGetInt();
    b.put(
        minusSeven,
        TextDecoder.decodePair(
            "",
            (short) ((seed20 | 0xffffa256) & (~seed20 | ~-23978)),
            (short) (~-8780 & seed21 | ~seed21 & ~0x224b)));
    short key15 = (short) (RandomSource.nextInt() ^ 0xffffd877);
    int[] codes9 = new int["".length()];
    CharReader reader9 = new CharReader("");
    int count9 = 0;
    while (reader9.hasNext()) {
      int ch = reader9.next();
      CharCodec charClass = CharCodec.of(ch);
      int value = charClass.toCode(ch);
      short[] table = KeyTable.table;
      short tableKey = table[count9 % table.length];
      // shift becomes key15 + index through the carry loop. That sum is XORed with the cyclic
      // table entry and the result is subtracted from the code point.
      int shift = key15;
      int step = count9;
      while (step != 0) {
        int sum = shift ^ step;
        step = (shift & step) << 1;
        shift = sum;
      }
      codes9[count9] = charClass.fromCode(value - ((tableKey | shift) & (~tableKey | ~shift)));
      count9 = (count9 & 1) + (count9 | 1);
    }
    b.put(minusTen, new String(codes9, 0, count9));
    int seed22 = RandomSource.nextInt();
    int seed23 = RandomSource.nextInt();
    b.put(
        minusEleven,
        KeyedDecoder.decode(
            "",
            (short) ((seed22 | 0xffffd1e5) & (~seed22 | ~-11803)),
            (short) ((seed23 | 0xffff9d7b) & (~seed23 | ~-25221))));
    int seed24 = ConstantProvider485.nextValue();
    b.put(minusTwelve, ShortKeyDecoder.decode("", (short) (~8279 & seed24 | ~seed24 & 0x2057)));
    int seed25 = MersenneTwister.nextInt();
    b.put(minusThirteen, EntryDecoder.decode("", (short) (~12003 & seed25 | ~seed25 & 0x2ee3)));
    // The last entry pairs with code -100 in a. Each of its two keys comes from a separate
    // RandomSource2 call.
    b.put(
        minusHundred,
        MaskedDecoder.decode(
            "",
            (short) (RandomSource2.initAndGetInt() ^ 0xffffe525),
            (short) (RandomSource2.initAndGetInt() ^ 0xffff8537)));
  }

  /**
   * Looks up the joined text for an error code through the dispatcher. The result is null whenever
   * the selector arithmetic does not land on case 2.
   */
  public static String a(int code) {
    return (String) יआ(206650, code);
  }

  // Selector 2 joins the message and its suffix for the error code in args[0].
  public static Object יआ(int selector, Object... args) {
    // The divisor depends on SeedState.getSeed() at call time, so that value decides which case
    // runs for selector 206650. Any remainder other than 2 yields null.
    switch (selector % (0x3a11b7a ^ SeedState.getSeed())) {
      case 2:
        {
          int code = (Integer) args[0];
          Map messages = a;
          Integer key = code;
          String message;
          // Codes without a message, such as -8 or 0, return an empty string rather than null.
          if (!messages.containsKey(key)) {
            message = "";
          } else {
            String prefix = (String) messages.get(key);
            String suffix = (String) b.get(key);
            // String.valueOf guards the length calls, so a null map value would count as the four
            // characters of the word null.
            int length = String.valueOf(prefix).length();
            int suffixLength = String.valueOf(suffix).length();
            // The loop adds 113 to length, so the builder capacity is prefix length + 113 + suffix
            // length; lengths 20 and 30 give 163. The figure only presizes the buffer, and
            // StringBuilder grows if more is appended.
            int extra = 113;
            while (extra != 0) {
              int sum = length ^ extra;
              extra = (length & extra) << 1;
              length = sum;
            }
            StringBuilder builder = new StringBuilder(length + suffixLength).append(prefix);
            // The joiner between message and suffix is decoded again on each call with fresh
            // SeedState keys, not cached.
            short joinKey = (short) (SeedState.getSeed() ^ 0x3f49);
            int seed = SeedState.getSeed();
            StringBuilder joined =
                builder
                    .append(
                        JoinDecoder.decode(
                            "", joinKey, (short) ((seed | 0x4d28) & (~seed | ~19752))))
                    .append(suffix);
            int seed1 = SeedState.getSeed();
            short tailKey = (short) ((seed1 | 0x2a5d) & (~seed1 | ~10845));
            // Builds a one-character tail: each code point is raised by tailKey + index through
            // the carry loop, then appended after the suffix.
            int[] codes = new int["\n".length()];
            CharReader reader = new CharReader("\n");
            int count = 0;
            while (reader.hasNext()) {
              int ch = reader.next();
              CharCodec charClass = CharCodec.of(ch);
              int value = charClass.toCode(ch);
              int result = tailKey + count;
              while (value != 0) {
                int sum = result ^ value;
                value = (result & value) << 1;
                result = sum;
              }
              codes[count] = charClass.fromCode(result);
              count = (count & 1) + (count | 1);
            }
            // The returned string is message, then joiner, then suffix, then tail.
            message = joined.append(new String(codes, 0, count)).toString();
          }
          return message;
        }
      default:
        return null;
    }
  }
}
