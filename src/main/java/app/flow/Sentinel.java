/*
 * Singleton marker implementing Marker2, with a separate UNSET object that serves as a distinct
 * sentinel value. toString computes its text through dispatchCore. Any opcode whose token has no
 * case returns null instead of delegating.
 */
package app.flow;

public final class Sentinel implements Marker2 {
    public static final Sentinel INSTANCE = new Sentinel();
    /**
     * A plain Object, so it is equal only to itself and cannot clash with any real value.
     */
    public static final Object UNSET = new Object();

    private Object dispatchCore(int opcode, Object ... params) {
        // The opcode is reduced by a seed-derived divisor before the case is chosen.
        switch (opcode % (0x3a11b7a ^ ConstantsA.getSeed())) {
            case 3725: {
                short s = (short)(ConstantsB.getValue() ^ 1476);
                int[] codePoints = new int["".length()];
                CharReader codePointIterator = new CharReader("");
                int length = 0;
                while (codePointIterator.hasNext()) {
                    int codePoint = codePointIterator.nextChar();
                    CharCodec codec = CharCodec.forCode(codePoint);
                    int encoded = codec.encodedLength(codePoint);
                    // doubled is 2s, and (doubled & s) + (doubled | s) adds the two, so shift
                    // starts at 3s. The carry loop then adds length, making each code point
                    // encoded - (3s + length).
                    int doubled = s + s;
                    int shift = (doubled & s) + (doubled | s);
                    int carry = length;
                    while (carry != 0) {
                        int sum = shift ^ carry;
                        carry = (shift & carry) << 1;
                        shift = sum;
                    }
                    codePoints[length] = codec.mapChar(encoded - shift);
                    // Increments length by one with the same carry loop.
                    int increment = 1;
                    while (increment != 0) {
                        int sum = length ^ increment;
                        increment = (length & increment) << 1;
                        length = sum;
                    }
                }
                return new String(codePoints, 0, length);
            }
        }
        return null;
    }

    public String toString() {
        return (String)this.dispatchCore(111023);
    }

    public Object dispatch(int opcode, Object ... params) {
        return this.dispatchCore(opcode, params);
    }
}
