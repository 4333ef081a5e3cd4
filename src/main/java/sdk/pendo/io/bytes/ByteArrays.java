/*
 * Joins byte arrays into one array; both public methods route through dispatch, whose branch
 * depends on the selector's remainder modulo a value mixed with the SeedState seed, and any
 * remainder other than 1 or 2 yields null.
 */
package sdk.pendo.io.bytes;

import java.nio.ByteBuffer;

import app.flow.SeedState;

public class ByteArrays {
	public static byte[] concat(byte[][] args) {
        return (byte[]) dispatch(71533, new Object[]{args});
    }

	public static byte[] concatWithLength(byte[][] byteArrays, int finalSize) {
        return (byte[]) dispatch(0x2BA90, byteArrays, finalSize);
    }

    // Picks the operation from the selector taken modulo the runtime seed value.
    public static Object dispatch(int selector, Object... params) {
        byte[] retVal0;
        switch(selector % (0x3a11b7a ^ SeedState.getSeed())) {
            case 1:
                byte[][] args = (byte[][]) params[0];
                int finalSize = 0;
                // Sums the element lengths, so arrays of 2 and 3 bytes give 5; a null element
                // throws NullPointerException.
                for(int I = 0, size = args.length; I < size; I++) {
                    finalSize += args[I].length;
                }
                retVal0 = concatWithLength(args, finalSize);
                break;
            case 2:
                byte[][] byteArrays = (byte[][]) params[0];
                int finalSize2 = (Integer) params[1];
                if (byteArrays.length == 0) {
                    retVal0 = new byte[0];
                } else if(byteArrays.length == 1) {
                    // The single input array is returned itself, not a copy.
                    retVal0 = byteArrays[0];
                } else {
                    // finalSize2 must cover every length or put throws BufferOverflowException;
                    // extra capacity stays as trailing zero bytes.
                    ByteBuffer byteBuffer = ByteBuffer.allocate(finalSize2);
                    for (byte[] singleArray : byteArrays) {
                        byteBuffer.put(singleArray);
                    }

                    retVal0 = byteBuffer.array();
                }
                break;
            default:
                return null;
        }
        return retVal0;
    }
}
