/*
 * Fans each log call out to every logger returned by PendoLogger.getLoggers(), calling on each one
 * the level method that matches a level string. Every public override, and each private logToAll
 * helper, calls execute with a fixed integer id. Execute reduces that id modulo a value mixed with
 * SeedState.getSeed(), switches on the remainder, and sends remainders it does not handle to the
 * superclass's invoke. The handlers that take a priority turn it into a tag with
 * PendoLogger.getLevelTag. The other single-purpose handlers build their tag from a literal with
 * per-character arithmetic keyed from seeded number sources. Both kinds pass the tag on through
 * logToAll to the fan-out handlers, which match the tag by hashCode and then by equals.
 */
package sdk.pendo.io.logging;

import app.flow.ArrayIterable;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.ConstantProvider485;
import app.flow.ConstantSource;
import app.flow.MersenneTwister;
import app.flow.NameDecoder;
import app.flow.ParameterCountComparator;
import app.flow.RandomSource;
import app.flow.RandomSource2;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.ShortKeyDecoder;
import app.flow.StateTableRandom;
import app.flow.StringDecoderC;
import app.flow.StringDecoderF;
import app.flow.TokenEnumerator;
import app.flow.TransformingCollector5;
import app.flow.UByteArrayIterator;

/**
 * Declares no fields of its own, so the only state it touches is the static number sources, the
 * static logger list and the codec table. Every overridden logging method funnels into the single
 * execute switch.
 */
public class Forwarder extends PendoLoggerCore {
    /**
     * Calls execute with level, message and the format array as three separate elements. A
     * trailing Object[] next to other varargs values is not spread, so this gives the (String,
     * String, Object[]) layout that the first fan-out handler reads at args[0], args[1] and
     * args[2].
     */
    private void logToAll(String level, String message, Object... formatArgs) {
        execute(170908, level, message, formatArgs);
    }

    /**
     * Produces the two-element (String, Throwable) layout. The fan-out handler that calls the
     * throwable-only logger methods reads exactly this shape.
     */
    private void logToAll(String level, Throwable throwable) {
        execute(242445, level, throwable);
    }

    /**
     * Produces the four-element (String, Throwable, String, Object[]) layout, with the format
     * array kept as one element. The fan-out handler that calls the throwable-plus-message logger
     * methods reads this shape.
     */
    private void logToAll(String level, Throwable throwable, String message, Object... formatArgs) {
        execute(111304, level, throwable, message, formatArgs);
    }

    // Every member call is routed here by an id; ids not handled below go to the superclass.
    private Object execute(int id, Object... args) {
        // Which handler a public id reaches depends on the seed value read here at call time,
        // since the divisor is 0x3a11b7a XOR that seed. Java's % keeps the sign of the dividend,
        // so the positive ids used in this class give non-negative remainders. If the seed ever
        // equals 0x3a11b7a, the divisor is zero and Java throws ArithmeticException before any
        // handler runs.
        int memberId = id % (0x3a11b7a ^ SeedState.getSeed());
        Exception error;
        switch (memberId) {
            // Reads the write(priority, tag, message, throwable) layout. Unboxing args[0] with
            // intValue() only forces the cast, so a null or non-Integer priority throws
            // NullPointerException or ClassCastException before anything else happens.
            case 2:
                {
                    ((Integer) args[0]).intValue();
                    String tag = (String) args[1];
                    String message = (String) args[2];
                    Throwable throwable = (Throwable) args[3];
                    int seed;
                    // This handler never returns normally: it always throws AssertionError, whose
                    // message NameDecoder builds from the literal and a short key. (seed | 0x759d)
                    // & (~seed | ~30109) is seed XOR 0x759d, because 30109 equals 0x759d; for
                    // example, seed 0 gives key 0x759d.
                    throw new AssertionError(NameDecoder.decodeString("",
                            (short) (((seed = SeedSourceFive.nextValue()) | 0x759d) & (~seed | ~30109))));
                }
            // Priority plus message handler. The casts and unboxing at its start run outside the
            // try block, so a bad argument type propagates to the caller. Only exceptions raised
            // by getLevelTag or by the loggers are caught.
            case 3:
                {
                    int priority = (Integer) args[0];
                    String message = (String) args[1];
                    Object[] formatArgs = (Object[]) args[2];
                    // Any Exception from the tag lookup or from a logger lands in error and ends
                    // the handler with a break. One logger that throws therefore stops the loggers
                    // after it from being called, but the caller sees a normal null return.
                    // Throwables that are not Exceptions, such as Errors, are not caught.
                    try {
                        logToAll(PendoLogger.getLevelTag(priority), message, formatArgs);
                        break;
                    } catch (Exception caught) {
                        error = caught;
                        break;
                    }
                }
            // Same pattern as the previous handler, but only a throwable is forwarded. Because the
            // exception is caught here, a failing logger ends the fan-out quietly instead of
            // reaching the code that logged.
            case 4:
                {
                    int priority = (Integer) args[0];
                    Throwable throwable = (Throwable) args[1];
                    try {
                        logToAll(PendoLogger.getLevelTag(priority), throwable);
                        break;
                    } catch (Exception caught) {
                        error = caught;
                        break;
                    }
                }
            // Four-argument priority handler. It forwards the throwable, the message and the
            // still-packed format array in the order the four-element logToAll overload expects.
            case 5:
                {
                    int priority = (Integer) args[0];
                    Throwable throwable = (Throwable) args[1];
                    String message = (String) args[2];
                    Object[] formatArgs = (Object[]) args[3];
                    try {
                        logToAll(PendoLogger.getLevelTag(priority), throwable, message, formatArgs);
                        break;
                    } catch (Exception caught) {
                        error = caught;
                        break;
                    }
                }
            // Message-only handler that builds its own level string instead of taking a priority.
            case 6:
                {
                    String message = (String) args[0];
                    Object[] formatArgs = (Object[]) args[1];
                    int seed = SeedState.getSeed();
                    // The mask form ~27139 & seed | ~seed & 0x6a03 equals seed XOR 0x6a03, because
                    // 27139 is 0x6a03. The short cast keeps only the low 16 bits, sign-extended.
                    short key = (short) (~27139 & seed | ~seed & 0x6a03);
                    short step = (short) (SeedState.getSeed() ^ 0x61f0);
                    // The array is sized to the literal's char count, and index advances once per
                    // value the reader yields, so the array holds the output as long as the reader
                    // never yields more values than the literal has chars.
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        // Each code point gets its own CharCodec. encodedLength turns the code
                        // point into a number, the key arithmetic shifts that number, and mapChar
                        // turns the result back into an output code point.
                        CharCodec charClass = CharCodec.forCode(codePoint);
                        int value = charClass.encodedLength(codePoint);
                        int product = index * step;
                        // (product | key) & (~product | ~key) is product XOR key, so the output is
                        // mapChar((index * step ^ key) + value). At index 0 the product is 0, so
                        // the first character becomes mapChar(key + value).
                        codes[index] = charClass.mapChar(((product | key) & (~product | ~key)) + value);
                        // Adds 1 to index with XOR and a shifted AND carry instead of ++. Tracing
                        // index 3: sum 2 with carry 2, then sum 0 with carry 4, then sum 4 with
                        // carry 0, so index ends at 4.
                        int carry = 1;
                        while (carry != 0) {
                            int sum = index ^ carry;
                            carry = (index & carry) << 1;
                            index = sum;
                        }
                    }
                    // index now equals the number of codes written, so the String holds exactly
                    // the filled part of the array. That level string, the message and the format
                    // array then go to the fan-out overload.
                    logToAll(new String(codes, 0, index), message, formatArgs);
                    break;
                }
            // Throwable-only handler. XOR with 0xffffc05e and a cast to short gives the low 16
            // bits of the source value XOR 0xc05e.
            case 7:
                {
                    Throwable throwable = (Throwable) args[0];
                    short key = (short) (ConstantSource.nextValue() ^ 0xffffc05e);
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec charClass = CharCodec.forCode(codePoint);
                        // Subtracts key plus the position from each value, so the shift grows by
                        // one per character.
                        codes[index] = charClass.mapChar(charClass.encodedLength(codePoint) - (key + index));
                        // (index & 1) + (index | 1) equals index + 1. For example, 4 gives 0 + 5 =
                        // 5, and 5 gives 1 + 5 = 6.
                        index = (index & 1) + (index | 1);
                    }
                    logToAll(new String(codes, 0, index), throwable);
                    break;
                }
            // Throwable-plus-message handler whose tag uses two keys drawn one after another from
            // StateTableRandom.
            case 8:
                {
                    Throwable throwable = (Throwable) args[0];
                    String message = (String) args[1];
                    Object[] formatArgs = (Object[]) args[2];
                    int seed = StateTableRandom.nextInt();
                    // Equals seed XOR 0x1f32, since 7986 is 0x1f32. The next line's expression is
                    // nextSeed XOR 0x239d, since 9117 is 0x239d.
                    short key = (short) (~7986 & seed | ~seed & 0x1f32);
                    int nextSeed = StateTableRandom.nextInt();
                    short offset = (short) ((nextSeed | 0x239d) & (~nextSeed | ~9117));
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec charClass = CharCodec.forCode(codePoint);
                        // (key & index) + (key | index) equals key + index, so value becomes
                        // encodedLength - key - index.
                        int value = charClass.encodedLength(codePoint) - ((key & index) + (key | index));
                        // This is value + offset written as AND plus OR. For example, value 5 and
                        // offset 3 give 1 + 7 = 8.
                        codes[index] = charClass.mapChar((value & offset) + (value | offset));
                        int carry = 1;
                        while (carry != 0) {
                            int sum = index ^ carry;
                            carry = (index & carry) << 1;
                            index = sum;
                        }
                    }
                    logToAll(new String(codes, 0, index), throwable, message, formatArgs);
                    break;
                }
            // Message-only handler. Its keys are seed XOR 0x29b5 (10677) and nextSeed XOR 0x554f
            // (21839), both taken from StateTableRandom.
            case 10:
                {
                    String message = (String) args[0];
                    Object[] formatArgs = (Object[]) args[1];
                    int seed = StateTableRandom.nextInt();
                    short key = (short) (~10677 & seed | ~seed & 0x29b5);
                    int nextSeed = StateTableRandom.nextInt();
                    short offset = (short) ((nextSeed | 0x554f) & (~nextSeed | ~21839));
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec charClass = CharCodec.forCode(codePoint);
                        // Output is mapChar(key + index + value - offset). Unlike the handlers
                        // around it, this one advances index with a plain ++.
                        codes[index] = charClass.mapChar(key + index + charClass.encodedLength(codePoint) - offset);
                        index++;
                    }
                    logToAll(new String(codes, 0, index), message, formatArgs);
                    break;
                }
            // Throwable-only handler that also mixes in the shared CollectionOps.table, cycled by
            // position.
            case 11:
                {
                    Throwable throwable = (Throwable) args[0];
                    short key = (short) (SeedSourceFive.nextValue() ^ 0x314e);
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec charClass = CharCodec.forCode(codePoint);
                        int value = charClass.encodedLength(codePoint);
                        short[] table = CollectionOps.table;
                        // index % table.length wraps the table around the string. The table must
                        // be non-empty, because a zero length would make % throw
                        // ArithmeticException on the first character.
                        short mask = table[index % table.length];
                        // The carry loop below adds index to key, so total ends at key + index.
                        // For example, key 10 at index 3 gives 13.
                        int total = key;
                        int carry = index;
                        while (carry != 0) {
                            int sum = total ^ carry;
                            carry = (total & carry) << 1;
                            total = sum;
                        }
                        // Output is mapChar(value - (mask ^ (key + index))).
                        codes[index] = charClass.mapChar(value - (mask ^ total));
                        index = (index & 1) + (index | 1);
                    }
                    logToAll(new String(codes, 0, index), throwable);
                    break;
                }
            // Throwable-plus-message handler with a table-masked key. Its key and step both come
            // from SeedState, XORed with 0x1e4c and 0x2282.
            case 12:
                {
                    Throwable throwable = (Throwable) args[0];
                    String message = (String) args[1];
                    Object[] formatArgs = (Object[]) args[2];
                    short key = (short) (SeedState.getSeed() ^ 0x1e4c);
                    short step = (short) (SeedState.getSeed() ^ 0x2282);
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec charClass = CharCodec.forCode(codePoint);
                        int value = charClass.encodedLength(codePoint);
                        short[] table = CollectionOps.table;
                        // In Java, * and + bind tighter than ^, so this is value - (tableEntry ^
                        // (index * step + key)).
                        codes[index] = charClass.mapChar(value - (table[index % table.length] ^ index * step + key));
                        index++;
                    }
                    logToAll(new String(codes, 0, index), throwable, message, formatArgs);
                    break;
                }
            // Message-only handler that lets ParameterCountComparator.unscramble build the tag.
            // The key is the MersenneTwister value XOR 0x45ea, since 17898 is 0x45ea.
            case 13:
                {
                    String message = (String) args[0];
                    Object[] formatArgs = (Object[]) args[1];
                    int seed = MersenneTwister.nextInt();
                    logToAll(ParameterCountComparator.unscramble("", (short) (~17898 & seed | ~seed & 0x45ea)), message, formatArgs);
                    break;
                }
            // Throwable-plus-message handler whose tag comes from TokenEnumerator.decodeString.
            case 14:
                {
                    Throwable throwable = (Throwable) args[0];
                    String message = (String) args[1];
                    Object[] formatArgs = (Object[]) args[2];
                    int seed = RandomSource2.initAndGetInt();
                    // -24500 is 0xffffa04c as an int, so the key expression is seed XOR
                    // 0xffffa04c. After the short cast, this leaves the low 16 bits of seed XOR
                    // 0xa04c.
                    logToAll(TokenEnumerator.decodeString("", (short) ((seed | 0xffffa04c) & (~seed | ~-24500))), throwable, message, formatArgs);
                    break;
                }
            // Message-only handler. Its keys are seed XOR 0x15ad (5549) and nextSeed XOR 0x4639
            // (17977), both from SeedSourceFive.
            case 15:
                {
                    String message = (String) args[0];
                    Object[] formatArgs = (Object[]) args[1];
                    int seed = SeedSourceFive.nextValue();
                    short key = (short) (~5549 & seed | ~seed & 0x15ad);
                    int nextSeed = SeedSourceFive.nextValue();
                    short offset = (short) ((nextSeed | 0x4639) & (~nextSeed | ~17977));
                    // The literal here is one char long, so the loop runs once with index 0, and
                    // total becomes key + value + offset.
                    int[] codes = new int["\t".length()];
                    CharReader reader = new CharReader("\t");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec charClass = CharCodec.forCode(codePoint);
                        int value = charClass.encodedLength(codePoint);
                        // AND plus OR adds key and index. The loop below then adds value, using
                        // value itself as the carry, so value is zero when the loop ends.
                        int total = (key & index) + (key | index);
                        while (value != 0) {
                            int sum = total ^ value;
                            value = (total & value) << 1;
                            total = sum;
                        }
                        // Adds offset in the same carry style, leaving total = key + index + value
                        // + offset before mapChar.
                        int carry = offset;
                        while (carry != 0) {
                            int sum = total ^ carry;
                            carry = (total & carry) << 1;
                            total = sum;
                        }
                        codes[index] = charClass.mapChar(total);
                        int increment = 1;
                        while (increment != 0) {
                            int sum = index ^ increment;
                            increment = (index & increment) << 1;
                            index = sum;
                        }
                    }
                    logToAll(new String(codes, 0, index), message, formatArgs);
                    break;
                }
            // Throwable-only handler. Its key is seed XOR 0x2890 (10384), and its step is the next
            // MersenneTwister value XOR 0x36e4.
            case 16:
                {
                    Throwable throwable = (Throwable) args[0];
                    int seed = MersenneTwister.nextInt();
                    short key = (short) ((seed | 0x2890) & (~seed | ~10384));
                    short step = (short) (MersenneTwister.nextInt() ^ 0x36e4);
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec charClass = CharCodec.forCode(codePoint);
                        int value = charClass.encodedLength(codePoint);
                        int product = index * step;
                        // ~key & product | ~product & key is key XOR product, so the output is
                        // mapChar(value - (key ^ index * step)).
                        codes[index] = charClass.mapChar(value - (~key & product | ~product & key));
                        int carry = 1;
                        while (carry != 0) {
                            int sum = index ^ carry;
                            carry = (index & carry) << 1;
                            index = sum;
                        }
                    }
                    logToAll(new String(codes, 0, index), throwable);
                    break;
                }
            // Throwable-plus-message handler. Its key is seed XOR 0x5661, since 22113 is 0x5661.
            case 17:
                {
                    Throwable throwable = (Throwable) args[0];
                    String message = (String) args[1];
                    Object[] formatArgs = (Object[]) args[2];
                    int seed = SeedSourceFive.nextValue();
                    short key = (short) ((seed | 0x5661) & (~seed | ~22113));
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec charClass = CharCodec.forCode(codePoint);
                        // Output is mapChar(key + index + value). For example, at index 2 the
                        // shift is key + 2.
                        codes[index] = charClass.mapChar(key + index + charClass.encodedLength(codePoint));
                        int carry = 1;
                        while (carry != 0) {
                            int sum = index ^ carry;
                            carry = (index & carry) << 1;
                            index = sum;
                        }
                    }
                    logToAll(new String(codes, 0, index), throwable, message, formatArgs);
                    break;
                }
            // Message-only handler that hands the literal and the key seed XOR 0x2291 (8849) to
            // StringDecoderF.decodeString.
            case 18:
                {
                    String message = (String) args[0];
                    Object[] formatArgs = (Object[]) args[1];
                    int seed = SeedState.getSeed();
                    logToAll(StringDecoderF.decodeString("", (short) (~8849 & seed | ~seed & 0x2291)), message, formatArgs);
                    break;
                }
            // Throwable-only handler. Its step is seed XOR 0x3e2b, since 15915 is 0x3e2b.
            case 19:
                {
                    Throwable throwable = (Throwable) args[0];
                    short key = (short) (MersenneTwister.nextInt() ^ 0x21f3);
                    int seed = MersenneTwister.nextInt();
                    short step = (short) (~15915 & seed | ~seed & 0x3e2b);
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec charClass = CharCodec.forCode(codePoint);
                        int value = charClass.encodedLength(codePoint);
                        short[] table = CollectionOps.table;
                        short mask = table[index % table.length];
                        // Adding key to itself through the carry loop gives 2 * key. The next loop
                        // adds index * step, for a total of 2 * key + index * step.
                        int total = key;
                        int carry = key;
                        while (carry != 0) {
                            int sum = total ^ carry;
                            carry = (total & carry) << 1;
                            total = sum;
                        }
                        int addend = index * step;
                        while (addend != 0) {
                            int sum = total ^ addend;
                            addend = (total & addend) << 1;
                            total = sum;
                        }
                        // The masked expression is total XOR mask, so the output is mapChar((total
                        // ^ mask) + value).
                        codes[index] = charClass.mapChar((~total & mask | ~mask & total) + value);
                        index++;
                    }
                    logToAll(new String(codes, 0, index), throwable);
                    break;
                }
            // Throwable-plus-message handler. Its tag key is the low 16 bits of the RandomSource2
            // value XOR 0x8729, passed to UByteArrayIterator.decodeString.
            case 20:
                {
                    Throwable throwable = (Throwable) args[0];
                    String message = (String) args[1];
                    Object[] formatArgs = (Object[]) args[2];
                    logToAll(UByteArrayIterator.decodeString("", (short) (RandomSource2.initAndGetInt() ^ 0xffff8729)), throwable, message, formatArgs);
                    break;
                }
            // Message-only handler. Its key is seed XOR 0x1a23, since 6691 is 0x1a23.
            case 21:
                {
                    String message = (String) args[0];
                    Object[] formatArgs = (Object[]) args[1];
                    int seed = SeedState.getSeed();
                    short key = (short) ((seed | 0x1a23) & (~seed | ~6691));
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec charClass = CharCodec.forCode(codePoint);
                        int value = charClass.encodedLength(codePoint);
                        // The first loop doubles key. AND plus OR then adds index, and the value
                        // loop adds the code, so result is 2 * key + index + value.
                        int total = key;
                        int carry = key;
                        while (carry != 0) {
                            int sum = total ^ carry;
                            carry = (total & carry) << 1;
                            total = sum;
                        }
                        int result = (total & index) + (total | index);
                        while (value != 0) {
                            int sum = result ^ value;
                            value = (result & value) << 1;
                            result = sum;
                        }
                        codes[index] = charClass.mapChar(result);
                        int increment = 1;
                        while (increment != 0) {
                            int sum = index ^ increment;
                            increment = (index & increment) << 1;
                            index = sum;
                        }
                    }
                    logToAll(new String(codes, 0, index), message, formatArgs);
                    break;
                }
            // Throwable-only handler. Its key is seed XOR 0x7fcd, since 32717 is 0x7fcd.
            case 22:
                {
                    Throwable throwable = (Throwable) args[0];
                    int seed = ConstantProvider485.nextValue();
                    short key = (short) ((seed | 0x7fcd) & (~seed | ~32717));
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec charClass = CharCodec.forCode(codePoint);
                        // Subtracts index XOR key from each value. At index 0 this is just value -
                        // key.
                        codes[index] = charClass.mapChar(charClass.encodedLength(codePoint) - (~index & key | ~key & index));
                        int carry = 1;
                        while (carry != 0) {
                            int sum = index ^ carry;
                            carry = (index & carry) << 1;
                            index = sum;
                        }
                    }
                    logToAll(new String(codes, 0, index), throwable);
                    break;
                }
            // Throwable-plus-message handler. -2339 is 0xfffff6dd, so the key is seed XOR that
            // mask, and the offset is the next value XOR 0xffffd37b, each cut to 16 bits.
            case 23:
                {
                    Throwable throwable = (Throwable) args[0];
                    String message = (String) args[1];
                    Object[] formatArgs = (Object[]) args[2];
                    int seed = RandomSource2.initAndGetInt();
                    short key = (short) ((seed | 0xfffff6dd) & (~seed | ~-2339));
                    short offset = (short) (RandomSource2.initAndGetInt() ^ 0xffffd37b);
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec charClass = CharCodec.forCode(codePoint);
                        // Output is mapChar(value - (key + index) - offset), with index advanced
                        // by the AND-plus-OR increment.
                        codes[index] = charClass.mapChar(charClass.encodedLength(codePoint) - ((key & index) + (key | index)) - offset);
                        index = (index & 1) + (index | 1);
                    }
                    logToAll(new String(codes, 0, index), throwable, message, formatArgs);
                    break;
                }
            // Throwable-only handler. Its key is seed XOR 0x2ff0, since 12272 is 0x2ff0.
            case 24:
                {
                    Throwable throwable = (Throwable) args[0];
                    int seed = SeedSourceFive.nextValue();
                    short key = (short) ((seed | 0x2ff0) & (~seed | ~12272));
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec charClass = CharCodec.forCode(codePoint);
                        int value = charClass.encodedLength(codePoint);
                        int total = key;
                        int carry = key;
                        while (carry != 0) {
                            int sum = total ^ carry;
                            carry = (total & carry) << 1;
                            total = sum;
                        }
                        // total is 2 * key after the carry loop, so the subtraction removes 2 *
                        // key + index from each value.
                        codes[index] = charClass.mapChar(value - ((total & index) + (total | index)));
                        index = (index & 1) + (index | 1);
                    }
                    logToAll(new String(codes, 0, index), throwable);
                    break;
                }
            // Fan-out handler for the (level, message, formatArgs) layout. It calls one level
            // method on each registered logger, or none at all when the level string matches no
            // candidate.
            case 26:
                {
                    String level = (String) args[0];
                    String message = (String) args[1];
                    Object[] formatArgs = (Object[]) args[2];
                    // The array and its length are read once, before the loop. With no loggers the
                    // loop body never runs, so even a null level causes no error.
                    PendoLoggerCore[] loggers = PendoLogger.getLoggers();
                    int count = loggers.length;
                    for (int loggerIndex = 0; loggerIndex < count; loggerIndex = (loggerIndex & 1) + (loggerIndex | 1)) {
                        // The first hashCode call discards its result; the switch below computes
                        // it again. A null level throws NullPointerException here on the first
                        // logger.
                        level.hashCode();
                        // -1 stays in place unless a case below both matches the hash and passes
                        // equals. The second switch has no branch for -1, so that logger is
                        // skipped.
                        int choice = -1;
                        // The hash only narrows the search to one candidate per label. The equals
                        // check in each case then rules out other strings that happen to share the
                        // hash. The candidate is rebuilt, with fresh key draws, for every logger.
                        switch (level.hashCode()) {
                            case 65:
                                {
                                    int seed = MersenneTwister.nextInt();
                                    short key = (short) ((seed | 0x3e42) & (~seed | ~15938));
                                    int[] codes = new int["\r".length()];
                                    CharReader reader = new CharReader("\r");
                                    int index = 0;
                                    while (reader.hasNext()) {
                                        int codePoint = reader.next();
                                        CharCodec charClass = CharCodec.forCode(codePoint);
                                        int value = charClass.encodedLength(codePoint);
                                        short[] table = CollectionOps.table;
                                        // The literal has one char, so the output is mapChar(value
                                        // - (table[0] ^ key)), since the AND-plus-OR term is key +
                                        // 0.
                                        codes[index] = charClass.mapChar(value - (table[index % table.length] ^ (key & index) + (key | index)));
                                        index++;
                                    }
                                    // A mismatch breaks out of this switch with choice still -1,
                                    // so the hash match alone never triggers a call.
                                    if (!level.equals(new String(codes, 0, index))) {
                                        break;
                                    }
                                    choice = 0;
                                    break;
                                }
                            case 68:
                                {
                                    // The keys here are seed XOR 0x2380 (9088) and nextSeed XOR
                                    // 0x46fe (18174), and each output is key + index + value -
                                    // offset.
                                    int seed = ConstantProvider485.nextValue();
                                    short key = (short) (~9088 & seed | ~seed & 0x2380);
                                    int nextSeed = ConstantProvider485.nextValue();
                                    short offset = (short) (~18174 & nextSeed | ~nextSeed & 0x46fe);
                                    int[] codes = new int["".length()];
                                    CharReader reader = new CharReader("");
                                    int index = 0;
                                    while (reader.hasNext()) {
                                        int codePoint = reader.next();
                                        CharCodec charClass = CharCodec.forCode(codePoint);
                                        codes[index] = charClass.mapChar(key + index + charClass.encodedLength(codePoint) - offset);
                                        int carry = 1;
                                        while (carry != 0) {
                                            int sum = index ^ carry;
                                            carry = (index & carry) << 1;
                                            index = sum;
                                        }
                                    }
                                    if (!level.equals(new String(codes, 0, index))) {
                                        break;
                                    }
                                    choice = 1;
                                    break;
                                }
                            case 69:
                                {
                                    // The keys are seed XOR 0x6e62 (28258) and nextSeed XOR 0x5439
                                    // (21561). The loops compute value - (key + index) + offset.
                                    int seed = MersenneTwister.nextInt();
                                    short key = (short) ((seed | 0x6e62) & (~seed | ~28258));
                                    int nextSeed = MersenneTwister.nextInt();
                                    short offset = (short) (~21561 & nextSeed | ~nextSeed & 0x5439);
                                    int[] codes = new int["".length()];
                                    CharReader reader = new CharReader("");
                                    int index = 0;
                                    while (reader.hasNext()) {
                                        int codePoint = reader.next();
                                        CharCodec charClass = CharCodec.forCode(codePoint);
                                        int value = charClass.encodedLength(codePoint);
                                        int total = key;
                                        int carry = index;
                                        while (carry != 0) {
                                            int sum = total ^ carry;
                                            carry = (total & carry) << 1;
                                            total = sum;
                                        }
                                        int result = value - total;
                                        int addend = offset;
                                        while (addend != 0) {
                                            int sum = result ^ addend;
                                            addend = (result & addend) << 1;
                                            result = sum;
                                        }
                                        codes[index] = charClass.mapChar(result);
                                        int increment = 1;
                                        while (increment != 0) {
                                            int sum = index ^ increment;
                                            increment = (index & increment) << 1;
                                            index = sum;
                                        }
                                    }
                                    if (!level.equals(new String(codes, 0, index))) {
                                        break;
                                    }
                                    choice = 2;
                                    break;
                                }
                            case 73:
                                // The candidate comes from ShortKeyDecoder, keyed with the
                                // ConstantProvider485 value XOR 0x780c.
                                if (!level.equals(ShortKeyDecoder.decode("", (short) (ConstantProvider485.nextValue() ^ 0x780c)))) {
                                    break;
                                }
                                choice = 3;
                                break;
                            case 86:
                                {
                                    // step is seed XOR 0x4fb9 (20409). Each output is mapChar((key
                                    // ^ index * step) + value), with the value added through the
                                    // carry loop.
                                    short key = (short) (ConstantProvider485.nextValue() ^ 0x601b);
                                    int seed = ConstantProvider485.nextValue();
                                    short step = (short) ((seed | 0x4fb9) & (~seed | ~20409));
                                    int[] codes = new int["".length()];
                                    CharReader reader = new CharReader("");
                                    int index = 0;
                                    while (reader.hasNext()) {
                                        int codePoint = reader.next();
                                        CharCodec charClass = CharCodec.forCode(codePoint);
                                        int value = charClass.encodedLength(codePoint);
                                        int product = index * step;
                                        int result = ~key & product | ~product & key;
                                        while (value != 0) {
                                            int sum = result ^ value;
                                            value = (result & value) << 1;
                                            result = sum;
                                        }
                                        codes[index] = charClass.mapChar(result);
                                        int increment = 1;
                                        while (increment != 0) {
                                            int sum = index ^ increment;
                                            increment = (index & increment) << 1;
                                            index = sum;
                                        }
                                    }
                                    if (!level.equals(new String(codes, 0, index))) {
                                        break;
                                    }
                                    choice = 4;
                                    break;
                                }
                            case 87:
                                // The candidate comes from NameDecoder, keyed with the
                                // MersenneTwister value XOR 0x335f.
                                if (!level.equals(NameDecoder.decodeString("", (short) (MersenneTwister.nextInt() ^ 0x335f)))) {
                                    break;
                                }
                                choice = 5;
                                break;
                            default:
                                break;
                        }
                        // Maps choice to a logger method: 0 wtf, 1 verbose, 2 debug, 3 info, 4
                        // warn, 5 error. Any exception a logger throws leaves the loop and this
                        // handler.
                        switch (choice) {
                            case 0:
                                loggers[loggerIndex].wtf(message, formatArgs);
                                break;
                            case 1:
                                loggers[loggerIndex].verbose(message, formatArgs);
                                break;
                            case 2:
                                loggers[loggerIndex].debug(message, formatArgs);
                                break;
                            case 3:
                                loggers[loggerIndex].info(message, formatArgs);
                                break;
                            case 4:
                                loggers[loggerIndex].warn(message, formatArgs);
                                break;
                            case 5:
                                loggers[loggerIndex].error(message, formatArgs);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                }
            // Fan-out handler for the (level, throwable) layout. It uses the same hash-then-equals
            // matching, but calls each logger's throwable-only method.
            case 31:
                {
                    String level = (String) args[0];
                    Throwable throwable = (Throwable) args[1];
                    PendoLoggerCore[] loggers = PendoLogger.getLoggers();
                    int count = loggers.length;
                    for (int loggerIndex = 0; loggerIndex < count; loggerIndex = (loggerIndex & 1) + (loggerIndex | 1)) {
                        level.hashCode();
                        int choice = -1;
                        switch (level.hashCode()) {
                            case 65:
                                {
                                    int seed = RandomSource2.initAndGetInt();
                                    // -6291 is 0xffffe76d, so the key is seed XOR that mask, cut
                                    // to 16 bits. The loop then outputs mapChar(key + index +
                                    // value).
                                    short key = (short) ((seed | 0xffffe76d) & (~seed | ~-6291));
                                    int[] codes = new int["".length()];
                                    CharReader reader = new CharReader("");
                                    int index = 0;
                                    while (reader.hasNext()) {
                                        int codePoint = reader.next();
                                        CharCodec charClass = CharCodec.forCode(codePoint);
                                        int value = charClass.encodedLength(codePoint);
                                        int total = key;
                                        int carry = index;
                                        while (carry != 0) {
                                            int sum = total ^ carry;
                                            carry = (total & carry) << 1;
                                            total = sum;
                                        }
                                        codes[index] = charClass.mapChar(total + value);
                                        index++;
                                    }
                                    if (!level.equals(new String(codes, 0, index))) {
                                        break;
                                    }
                                    choice = 0;
                                    break;
                                }
                            case 68:
                                {
                                    // Uses two separate MersenneTwister draws, XORed with 0x59b8
                                    // and 0x60f. Each output is value - (index * step ^ key),
                                    // because * binds tighter than ^.
                                    short key = (short) (MersenneTwister.nextInt() ^ 0x59b8);
                                    short step = (short) (MersenneTwister.nextInt() ^ 0x60f);
                                    int[] codes = new int["".length()];
                                    CharReader reader = new CharReader("");
                                    int index = 0;
                                    while (reader.hasNext()) {
                                        int codePoint = reader.next();
                                        CharCodec charClass = CharCodec.forCode(codePoint);
                                        codes[index] = charClass.mapChar(charClass.encodedLength(codePoint) - (index * step ^ key));
                                        index = (index & 1) + (index | 1);
                                    }
                                    if (!level.equals(new String(codes, 0, index))) {
                                        break;
                                    }
                                    choice = 1;
                                    break;
                                }
                            case 69:
                                // The candidate comes from StringDecoderC.decodeWithKeys, with two
                                // keys taken from consecutive RandomSource2 values.
                                if (!level.equals(StringDecoderC.decodeWithKeys("", (short) (RandomSource2.initAndGetInt() ^ 0xffffcc85),
                                        (short) (RandomSource2.initAndGetInt() ^ 0xffff90d0)))) {
                                    break;
                                }
                                choice = 2;
                                break;
                            case 73:
                                {
                                    int seed = SeedSourceFive.nextValue();
                                    // The key is seed XOR 0x14a7, since 5287 is 0x14a7, and
                                    // TokenEnumerator.decodeString builds the candidate from it.
                                    if (!level.equals(TokenEnumerator.decodeString("", (short) (~5287 & seed | ~seed & 0x14a7)))) {
                                        break;
                                    }
                                    choice = 3;
                                    break;
                                }
                            case 86:
                                {
                                    int seed = RandomSource2.initAndGetInt();
                                    // -13764 is 0xffffca3c, so the key is seed XOR that mask. The
                                    // loops below build 3 * key + index and subtract it from each
                                    // value.
                                    short key = (short) ((seed | 0xffffca3c) & (~seed | ~-13764));
                                    int[] codes = new int["".length()];
                                    CharReader reader = new CharReader("");
                                    int index = 0;
                                    while (reader.hasNext()) {
                                        int codePoint = reader.next();
                                        CharCodec charClass = CharCodec.forCode(codePoint);
                                        int value = charClass.encodedLength(codePoint);
                                        int total = key;
                                        int carry = key;
                                        while (carry != 0) {
                                            int sum = total ^ carry;
                                            carry = (total & carry) << 1;
                                            total = sum;
                                        }
                                        int result = total + key;
                                        int addend = index;
                                        while (addend != 0) {
                                            int sum = result ^ addend;
                                            addend = (result & addend) << 1;
                                            result = sum;
                                        }
                                        codes[index] = charClass.mapChar(value - result);
                                        int increment = 1;
                                        while (increment != 0) {
                                            int sum = index ^ increment;
                                            increment = (index & increment) << 1;
                                            index = sum;
                                        }
                                    }
                                    if (!level.equals(new String(codes, 0, index))) {
                                        break;
                                    }
                                    choice = 4;
                                    break;
                                }
                            case 87:
                                {
                                    int seed = ConstantProvider485.nextValue();
                                    // The key is seed XOR 0x75ee (30190). result is index * step +
                                    // key, and the output is value - (mask ^ result).
                                    short key = (short) ((seed | 0x75ee) & (~seed | ~30190));
                                    short step = (short) (ConstantProvider485.nextValue() ^ 0x5d11);
                                    int[] codes = new int["".length()];
                                    CharReader reader = new CharReader("");
                                    int index = 0;
                                    while (reader.hasNext()) {
                                        int codePoint = reader.next();
                                        CharCodec charClass = CharCodec.forCode(codePoint);
                                        int value = charClass.encodedLength(codePoint);
                                        short[] table = CollectionOps.table;
                                        short mask = table[index % table.length];
                                        int result = index * step;
                                        int carry = key;
                                        while (carry != 0) {
                                            int sum = result ^ carry;
                                            carry = (result & carry) << 1;
                                            result = sum;
                                        }
                                        codes[index] = charClass.mapChar(value - (mask ^ result));
                                        index = (index & 1) + (index | 1);
                                    }
                                    if (!level.equals(new String(codes, 0, index))) {
                                        break;
                                    }
                                    choice = 5;
                                    break;
                                }
                            default:
                                break;
                        }
                        // Same choice-to-method mapping as the message fan-out, with only the
                        // throwable passed to each logger.
                        switch (choice) {
                            case 0:
                                loggers[loggerIndex].wtf(throwable);
                                break;
                            case 1:
                                loggers[loggerIndex].verbose(throwable);
                                break;
                            case 2:
                                loggers[loggerIndex].debug(throwable);
                                break;
                            case 3:
                                loggers[loggerIndex].info(throwable);
                                break;
                            case 4:
                                loggers[loggerIndex].warn(throwable);
                                break;
                            case 5:
                                loggers[loggerIndex].error(throwable);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                }
            // Fan-out handler for the (level, throwable, message, formatArgs) layout. It uses a
            // while loop whose counter is advanced at the end of the body.
            case 32:
                {
                    String level = (String) args[0];
                    Throwable throwable = (Throwable) args[1];
                    String message = (String) args[2];
                    Object[] formatArgs = (Object[]) args[3];
                    PendoLoggerCore[] loggers = PendoLogger.getLoggers();
                    int count = loggers.length;
                    int loggerIndex = 0;
                    while (loggerIndex < count) {
                        level.hashCode();
                        int choice = -1;
                        switch (level.hashCode()) {
                            case 65:
                                {
                                    // The offset is seed XOR 0x92e (2350). Each output is value -
                                    // (key + index) - offset.
                                    short key = (short) (SeedSourceFive.nextValue() ^ 0x518);
                                    int seed = SeedSourceFive.nextValue();
                                    short offset = (short) ((seed | 0x92e) & (~seed | ~2350));
                                    int[] codes = new int["".length()];
                                    CharReader reader = new CharReader("");
                                    int index = 0;
                                    while (reader.hasNext()) {
                                        int codePoint = reader.next();
                                        CharCodec charClass = CharCodec.forCode(codePoint);
                                        codes[index] = charClass.mapChar(charClass.encodedLength(codePoint) - (key + index) - offset);
                                        int carry = 1;
                                        while (carry != 0) {
                                            int sum = index ^ carry;
                                            carry = (index & carry) << 1;
                                            index = sum;
                                        }
                                    }
                                    if (!level.equals(new String(codes, 0, index))) {
                                        break;
                                    }
                                    choice = 0;
                                    break;
                                }
                            case 68:
                                {
                                    int seed = RandomSource.nextValue();
                                    // ~-26539 is 26538, which is 0x67aa. The key is therefore the
                                    // XNOR of seed and 0x67aa, which equals seed XOR -26539.
                                    if (!level.equals(TransformingCollector5.decodeString("", (short) (~-26539 & seed | ~seed & ~0x67aa)))) {
                                        break;
                                    }
                                    choice = 1;
                                    break;
                                }
                            case 69:
                                {
                                    int seed = MersenneTwister.nextInt();
                                    // The candidate comes from ArrayIterable.decodeText, keyed
                                    // with seed XOR 0x256a, since 9578 is 0x256a.
                                    if (!level.equals(ArrayIterable.decodeText("", (short) (~9578 & seed | ~seed & 0x256a)))) {
                                        break;
                                    }
                                    choice = 2;
                                    break;
                                }
                            case 73:
                                {
                                    int seed = SeedSourceFive.nextValue();
                                    // The candidate comes from UByteArrayIterator.decodeString,
                                    // keyed with seed XOR 0x73db, since 29659 is 0x73db.
                                    if (!level.equals(UByteArrayIterator.decodeString("", (short) (~29659 & seed | ~seed & 0x73db)))) {
                                        break;
                                    }
                                    choice = 3;
                                    break;
                                }
                            case 86:
                                {
                                    // step is seed XOR 0x5f19 (24345). The loops build (mask ^ (2
                                    // * key + index * step)) + value for each character.
                                    short key = (short) (StateTableRandom.nextInt() ^ 0x5364);
                                    int seed = StateTableRandom.nextInt();
                                    short step = (short) ((seed | 0x5f19) & (~seed | ~24345));
                                    int[] codes = new int["".length()];
                                    CharReader reader = new CharReader("");
                                    int index = 0;
                                    while (reader.hasNext()) {
                                        int codePoint = reader.next();
                                        CharCodec charClass = CharCodec.forCode(codePoint);
                                        int value = charClass.encodedLength(codePoint);
                                        short[] table = CollectionOps.table;
                                        short mask = table[index % table.length];
                                        int total = key;
                                        int carry = key;
                                        while (carry != 0) {
                                            int sum = total ^ carry;
                                            carry = (total & carry) << 1;
                                            total = sum;
                                        }
                                        int addend = index * step;
                                        while (addend != 0) {
                                            int sum = total ^ addend;
                                            addend = (total & addend) << 1;
                                            total = sum;
                                        }
                                        int result = mask ^ total;
                                        while (value != 0) {
                                            int sum = result ^ value;
                                            value = (result & value) << 1;
                                            result = sum;
                                        }
                                        codes[index] = charClass.mapChar(result);
                                        index = (index & 1) + (index | 1);
                                    }
                                    if (!level.equals(new String(codes, 0, index))) {
                                        break;
                                    }
                                    choice = 4;
                                    break;
                                }
                            case 87:
                                {
                                    int seed = ConstantProvider485.nextValue();
                                    // The key is seed XOR 0x3e2c, since 15916 is 0x3e2c. shifted
                                    // below is 2 * key + index, and the output is (mask ^ shifted)
                                    // + value.
                                    short key = (short) (~15916 & seed | ~seed & 0x3e2c);
                                    int[] codes = new int["".length()];
                                    CharReader reader = new CharReader("");
                                    int index = 0;
                                    while (reader.hasNext()) {
                                        int codePoint = reader.next();
                                        CharCodec charClass = CharCodec.forCode(codePoint);
                                        int value = charClass.encodedLength(codePoint);
                                        short[] table = CollectionOps.table;
                                        short mask = table[index % table.length];
                                        int shifted = key + key + index;
                                        codes[index] = charClass.mapChar(((mask | shifted) & (~mask | ~shifted)) + value);
                                        int increment = 1;
                                        while (increment != 0) {
                                            int sum = index ^ increment;
                                            increment = (index & increment) << 1;
                                            index = sum;
                                        }
                                    }
                                    if (!level.equals(new String(codes, 0, index))) {
                                        break;
                                    }
                                    choice = 5;
                                    break;
                                }
                            default:
                                break;
                        }
                        // Passes the throwable, the message and the format array unchanged to the
                        // chosen level method of the current logger.
                        switch (choice) {
                            case 0:
                                loggers[loggerIndex].wtf(throwable, message, formatArgs);
                                break;
                            case 1:
                                loggers[loggerIndex].verbose(throwable, message, formatArgs);
                                break;
                            case 2:
                                loggers[loggerIndex].debug(throwable, message, formatArgs);
                                break;
                            case 3:
                                loggers[loggerIndex].info(throwable, message, formatArgs);
                                break;
                            case 4:
                                loggers[loggerIndex].warn(throwable, message, formatArgs);
                                break;
                            case 5:
                                loggers[loggerIndex].error(throwable, message, formatArgs);
                                break;
                            default:
                                break;
                        }
                        // Advances loggerIndex by one with the carry loop. It runs after every
                        // dispatch, including a skipped one, so each logger is visited once.
                        int increment = 1;
                        while (increment != 0) {
                            int sum = loggerIndex ^ increment;
                            increment = (loggerIndex & increment) << 1;
                            loggerIndex = sum;
                        }
                    }
                    break;
                }
            default:
                // Passes the reduced memberId rather than the original id, so the superclass
                // switches on the same remainder computed here.
                return super.invoke(memberId, args);
        }
        // None of the handled cases produce a value, so every call that is not delegated to the
        // superclass returns null.
        return null;
    }

    /**
     * Boxes the priority and passes the four values in the layout read by the handler that throws
     * AssertionError.
     */
    @Override
    public void write(int priority, String tag, String message, Throwable throwable) {
        execute(302026, priority, tag, message, throwable);
    }

    /**
     * The priority is boxed to Integer and formatArgs stays a single element, giving the
     * three-element layout the priority-to-tag message handler casts.
     */
    @Override
    public void logAt(int priority, String message, Object... formatArgs) {
        execute(317923, priority, message, formatArgs);
    }

    /**
     * Two-element layout: a boxed priority and the throwable.
     */
    @Override
    public void logAt(int priority, Throwable throwable) {
        execute(75510, priority, throwable);
    }

    /**
     * Four-element layout: priority, throwable, message and the packed format array. This matches
     * the handler that calls the four-argument logToAll overload.
     */
    @Override
    public void logAt(int priority, Throwable throwable, String message, Object... formatArgs) {
        execute(377535, priority, throwable, message, formatArgs);
    }

    /**
     * Two-element layout (message, formatArgs). Each message-only level handler reads args[0] as
     * String and args[1] as Object[].
     */
    @Override
    public void verbose(String message, Object... formatArgs) {
        execute(75512, message, formatArgs);
    }

    /**
     * One-element layout. Each throwable-only level handler casts args[0] to Throwable, so a null
     * throwable reaches the loggers as null.
     */
    @Override
    public void verbose(Throwable throwable) {
        execute(262291, throwable);
    }

    /**
     * Three-element layout (throwable, message, formatArgs), matching the six
     * throwable-plus-message level handlers.
     */
    @Override
    public void verbose(Throwable throwable, String message, Object... formatArgs) {
        execute(298058, throwable, message, formatArgs);
    }

    /**
     * Its id differs from every other override's, so only the remainder of this id picks its
     * handler.
     */
    @Override
    public void debug(String message, Object... formatArgs) {
        execute(238450, message, formatArgs);
    }

    /**
     * Single-element layout again; the selected handler builds its own tag and forwards the
     * throwable alone.
     */
    @Override
    public void debug(Throwable throwable) {
        execute(67569, throwable);
    }

    /**
     * Same three-element shape as the other throwable-plus-message overrides, with its own id.
     */
    @Override
    public void debug(Throwable throwable, String message, Object... formatArgs) {
        execute(158972, throwable, message, formatArgs);
    }

    /**
     * The message and the format array arrive at the handler as args[0] and args[1].
     */
    @Override
    public void info(String message, Object... formatArgs) {
        execute(393439, message, formatArgs);
    }

    /**
     * Passes the throwable first, matching the cast order (Throwable, String, Object[]) of the
     * throwable-plus-message handlers.
     */
    @Override
    public void info(Throwable throwable, String message, Object... formatArgs) {
        execute(389466, throwable, message, formatArgs);
    }

    /**
     * Its two-element layout matches the message-only handlers.
     */
    @Override
    public void warn(String message, Object... formatArgs) {
        execute(91417, message, formatArgs);
    }

    /**
     * The lone throwable becomes args[0] for the selected handler.
     */
    @Override
    public void warn(Throwable throwable) {
        execute(95392, throwable);
    }

    /**
     * Keeps formatArgs as one array element, so the fan-out receives it unspread.
     */
    @Override
    public void warn(Throwable throwable, String message, Object... formatArgs) {
        execute(166925, throwable, message, formatArgs);
    }

    /**
     * The message string and the format array form a two-element args array.
     */
    @Override
    public void error(String message, Object... formatArgs) {
        execute(39758, message, formatArgs);
    }

    /**
     * A one-element args array holding only the throwable.
     */
    @Override
    public void error(Throwable throwable) {
        execute(337809, throwable);
    }

    /**
     * Three elements, in the order throwable, message and format array.
     */
    @Override
    public void error(Throwable throwable, String message, Object... formatArgs) {
        execute(198720, throwable, message, formatArgs);
    }

    /**
     * Message-only layout, like the other message overrides.
     */
    @Override
    public void wtf(String message, Object... formatArgs) {
        execute(71553, message, formatArgs);
    }

    /**
     * Single throwable in args[0].
     */
    @Override
    public void wtf(Throwable throwable) {
        execute(119242, throwable);
    }

    /**
     * Throwable, message and format array, in that order.
     */
    @Override
    public void wtf(Throwable throwable, String message, Object... formatArgs) {
        execute(158983, throwable, message, formatArgs);
    }

    /**
     * The throwable-only info override uses the same one-element layout as the other
     * throwable-only overrides.
     */
    @Override
    public void info(Throwable throwable) {
        execute(345762, throwable);
    }

    @Override
    public Object invoke(int id, Object... args) {
        return execute(id, args);
    }
}
