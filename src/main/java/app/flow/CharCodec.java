/*
 * Picks one of three shared codec instances for an int code and offers two abstract int mappings,
 * mapChar and encodedLength, under many alias names. forCode is the single selection rule, and of,
 * forChar, forCodePoint, toCodec and Щ all forward to it unchanged. Every instance alias is final
 * and forwards to either encodedLength or mapChar, so subclasses change behaviour only through the
 * four abstract methods.
 */
package app.flow;

public abstract class CharCodec {
    /**
     * The three instances are created once at class initialization and shared by every caller of
     * forCode.
     */
    public static final CharCodec DEFAULT = new IndexPolicy();
    public static final CharCodec ZERO = new ModularIntOps();
    public static final CharCodec OTHER = new Utf16CodeUnitEncoder();

    public static CharCodec forCode(int i) {
        if (i == 0) {
            return ZERO;
        }
        // The mask is recomputed on each call from ConstantsE.nextInt(), so which codes reach
        // OTHER depends on what that call returns.
        int mask = ConstantsE.nextInt() ^ 0xb878dcd4;
        // Equivalent to (i & mask) != 0.
        if (mask + i - (mask | i) != 0) {
            return OTHER;
        }
        // This test runs only after the mask test. A code that shares no bit with the mask, such
        // as 0x080, has 0x080 & 0x780 nonzero and gets ZERO, while 0x41 has no bits in 0x780 and
        // falls through to DEFAULT.
        if ((i & 0x780) != 0) {
            return ZERO;
        }
        return DEFAULT;
    }

    // The callers name these members in several forms
    public static CharCodec of(int i) {
        return forCode(i);
    }

    public static CharCodec forChar(int i) {
        return forCode(i);
    }

    public static CharCodec forCodePoint(int i) {
        return forCode(i);
    }

    public static CharCodec toCodec(int i) {
        return forCode(i);
    }

    /**
     * Each final alias below passes its one argument straight to encodedLength or mapChar and adds
     * no checks of its own.
     */
    public final int toValue(int c) {
        return encodedLength(c);
    }

    public final int fromValue(int v) {
        return mapChar(v);
    }

    public final int decode(int c) {
        return encodedLength(c);
    }

    public final int encode(int v) {
        return mapChar(v);
    }

    public final int toCode(int c) {
        return encodedLength(c);
    }

    public final int fromCode(int v) {
        return mapChar(v);
    }

    public final int codeOf(int c) {
        return encodedLength(c);
    }

    public final int charOf(int v) {
        return mapChar(v);
    }

    public final int toIndex(int c) {
        return encodedLength(c);
    }

    public final int fromIndex(int v) {
        return mapChar(v);
    }

    public final int toOffset(int c) {
        return encodedLength(c);
    }

    public final int fromOffset(int v) {
        return mapChar(v);
    }

    public final int toInt(int c) {
        return encodedLength(c);
    }

    public final int fromInt(int v) {
        return mapChar(v);
    }

    public static CharCodec Щ(int i) {
        return forCode(i);
    }

    public final int codePointCount(int c) {
        return encodedLength(c);
    }

    public final int indexOf(int c) {
        return encodedLength(c);
    }

    public final int toOrdinal(int c) {
        return encodedLength(c);
    }

    public final int 乌י(int c) {
        return encodedLength(c);
    }

    public final int getString(int v) {
        return mapChar(v);
    }

    public final int maximal(int v) {
        return mapChar(v);
    }

    public final int toCodePoint(int v) {
        return mapChar(v);
    }

    public final int decodeChar(int v) {
        return mapChar(v);
    }

    public final int toChar(int v) {
        return mapChar(v);
    }

    public final int charAt(int v) {
        return mapChar(v);
    }

    public final int fromOrdinal(int v) {
        return mapChar(v);
    }

    public final int Эי(int v) {
        return mapChar(v);
    }

    public abstract int flags();

    public abstract boolean accepts(int i);

    public abstract int mapChar(int v);

    public abstract int encodedLength(int v);
}
