/*
 * Static dispatcher with one branch. It applies default arguments to a FusibleSource.fuse call, or
 * throws UnsupportedOperationException when the sixth argument is not null.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public abstract class ErrorThrower {
    public static Object dispatch(int selector, Object... args) {
        switch (selector % (0x3a11b7a ^ ConstantsA.getSeed())) {
            case 1:
                FusibleSource flow = (FusibleSource) args[0];
                CoroutineContext context = (CoroutineContext) args[1];
                int capacity = (Integer) args[2];
                BufferOverflow overflow = (BufferOverflow) args[3];
                int defaultsMask = (Integer) args[4];
                // Each set bit in the mask replaces the matching argument with its default value.
                if (((Object) args[5]) == null) {
                    // Bit 1 selects EmptyCoroutineContext, bit 2 selects capacity -3 and bit 4
                    // selects BufferOverflow.SUSPEND. For example, a mask of 5 keeps the given
                    // capacity but replaces both the context and the overflow.
                    return flow.fuse(((defaultsMask + 1) - (1 | defaultsMask) != 0) ? EmptyCoroutineContext.INSTANCE : context,
                            ((-1 - (-1 - defaultsMask | -1 - 2)) != 0) ? -3 : capacity,
                            ((-1 - (-1 - defaultsMask | -1 - 4)) != 0) ? BufferOverflow.SUSPEND : overflow);
                }
                short key = (short) (ConstantsB2.nextInt() ^ 0xffffc832);
                int seed = ConstantsB2.nextInt();
                short offset = (short) (~-30527 & seed | ~seed & ~0x773e);
                int[] decoded = new int["".length()];
                CharReader iterator = new CharReader("");
                int index = 0;
                // Decodes the message one code point at a time.
                while (iterator.hasNext()) {
                    int codePoint = iterator.nextChar();
                    CharCodec codec = CharCodec.forCode(codePoint);
                    int encoded = codec.encodedLength(codePoint);
                    // The two loops add index and then encoded to key, using xor for the sum bits
                    // and left-shifted carries, and repeat until no carry remains. sum therefore
                    // ends as key + index + encoded in int arithmetic.
                    int sum = key;
                    int addend = index;
                    while (addend != 0) {
                        int partial = sum ^ addend;
                        addend = (sum & addend) << 1;
                        sum = partial;
                    }
                    while (encoded != 0) {
                        int partial = sum ^ encoded;
                        encoded = (sum & encoded) << 1;
                        sum = partial;
                    }
                    decoded[index] = codec.mapChar(sum - offset);
                    // (index & 1) + (index | 1) equals index + 1, so each code point fills the
                    // next slot; for example, index 2 gives 0 + 3 = 3.
                    index = (index & 1) + (index | 1);
                }
                String message = new String(decoded, 0, index);
                throw new UnsupportedOperationException(message);
            default:
                return null;
        }
    }
}
