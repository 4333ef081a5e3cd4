/*
 * Handler that holds one immutable value and answers opcode-selected cases through dispatch. One
 * case returns the value, one returns null, and one forwards a fixed opcode to a given
 * CancellableCont and returns RESUME_TOKEN. Another takes a ClosedState and throws only when
 * kotlinx debug assertions are on. toString builds a computed prefix, the object's hex address and
 * the value in parentheses; unhandled tokens go to BaseHandler2.
 */
package app.flow;

import kotlinx.coroutines.CancellableContinuationImplKt;
import kotlinx.coroutines.DebugKt;
import kotlinx.coroutines.DebugStringsKt;

/**
 * Holds a single value.
 */
public final class ResumeHolder extends BaseHandler2 {
    /**
     * Set once in the constructor and may be null, which toString prints as null.
     */
    public final Object value;

    public ResumeHolder(Object Value) {
        this.value = Value;
    }

    private Object dispatchCore(int opcode, Object... params) {
        int token = opcode % (0x3a11b7a ^ ConstantsA.getSeed());
        switch (token) {
            case 16: {
                ClosedState p0 = (ClosedState)params[0];
                // Throws AssertionError whenever kotlinx assertions are enabled, whatever the
                // argument; otherwise the case returns null.
                if (DebugKt.getASSERTIONS_ENABLED()) {
                    throw new AssertionError();
                }
                return null;
            }
            case 17: {
                CancellableCont p0 = (CancellableCont)params[0];
                // RESUME_TOKEN is returned even when p0 is null and no call is made.
                Object marker = CancellableContinuationImplKt.RESUME_TOKEN;
                if (p0 != null) {
                    p0.dispatch(373560);
                }
                return marker;
            }
            case 14: {
                return null;
            }
            case 15: {
                return this.value;
            }
            case 3725: {
                StringBuilder sb = new StringBuilder();
                int seedA = ConstantsG.getValue();
                // (x | c) & (~x | ~c) is x XOR c, so s1 and s2 are each the low 16 bits of a fresh
                // seed XOR a constant.
                short s1 = (short)((seedA | 0xffff8374) & (~seedA | ~-31884));
                int seedB = ConstantsG.getValue();
                short s2 = (short)((seedB | 0xffff85ef) & (~seedB | ~-31249));
                int[] codePoints = new int["".length()];
                CharReader codePointIterator = new CharReader("");
                int length = 0;
                while (codePointIterator.hasNext()) {
                    int codePoint = codePointIterator.nextChar();
                    CharCodec codec = CharCodec.forCode(codePoint);
                    // (s1 & length) + (s1 | length) is s1 + length, so each encoded value has s1 +
                    // length subtracted, then s2.
                    codePoints[length] = codec.mapChar(codec.encodedLength(codePoint) - ((((int)s1) & length) + (((int)s1) | length)) - s2);
                    ++length;
                }
                // StringBuilder.append prints a null value as null, so toString never fails on a
                // null value.
                return sb.append(new String(codePoints, 0, length)).append(DebugStringsKt.getHexAddress(this)).append('(').append(this.value).append(')').toString();
            }
        }
        return super.dispatch(token, params);
    }

    public String toString() {
        // 2 ^ 361387 is a bitwise XOR, not a power: it flips bit 1 and yields 361385.
        return (String)this.dispatchCore(2 ^ 361387);
    }

    public Object dispatch(int opcode, Object ... params) {
        return this.dispatchCore(opcode, params);
    }
}
