package app.flow;

public abstract class CharCodec {
    public static final CharCodec DEFAULT = new IndexPolicy();
    public static final CharCodec ZERO = new ModularIntOps();
    public static final CharCodec OTHER = new Utf16CodeUnitEncoder();

    public static CharCodec forCode(int i) {
        if (i == 0) {
            return ZERO;
        }
        int mask = ConstantsE.nextInt() ^ 0xb878dcd4;
        // Equivalent to (i & mask) != 0.
        if (mask + i - (mask | i) != 0) {
            return OTHER;
        }
        if ((i & 0x780) != 0) {
            return ZERO;
        }
        return DEFAULT;
    }

    public abstract int flags();

    public abstract boolean accepts(int i);

    public abstract int mapChar(int v);

    public abstract int encodedLength(int v);
}
