/*
 * Provides the ArrayAdapterInterface for int arrays with the same id-routed handle method as the
 * byte adapter, with 4 as the element size. Each public method passes a fixed id to handle, and
 * the runtime divisor from ConstantsA.getSeed() picks the branch. TAG is built once in the static
 * initializer by shifting code points with keys taken from ConstantsE and ConstantsB2.
 */
package external.sdk.pendo.io.glide.load.engine.bitmap_recycle;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantsA;
import app.flow.ConstantsB2;
import app.flow.ConstantsE;
import app.flow.ConstantsF;
import app.flow.StringDecoderC;

/**
 * A helper class for getting the size in bytes of {@code int[]}s in memory.
 */
public final class IntegerArrayAdapter implements ArrayAdapterInterface<int[]> {

    public static final String TAG;

    static {
        int mask = ConstantsE.initAndGetInt() ^ 0xb8785183;
        int seed = ConstantsB2.nextInt();
        int salt = 0x11c4161d ^ 0x26cbbbb5;
        // key is seed XOR salt, and step below is secondSeed XOR key by the same identity.
        int key = ~salt & seed | ~seed & salt;
        short offset = (short) (ConstantsE.initAndGetInt() ^ mask);
        int secondSeed = ConstantsE.initAndGetInt();
        short step = (short) ((secondSeed | key) & (~secondSeed | ~key));
        int[] codePoints = new int["".length()];
        CharReader iterator = new CharReader("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code point drops by offset + index + step, so at index 2 it falls by offset + 2
            // + step.
            codePoints[index] = codec.encode(codec.decode(codePoint) - (offset + index) - step);
            index++;
        }
        // index counts the code points written, so it is the length handed to the String.
        TAG = new String(codePoints, 0, index);
    }

    // Routes a call to its implementation by id
    private Object handle(int id, Object... args) {
        Object result;
        switch (id % (0x3a11b7a ^ ConstantsA.getSeed())) {
            case 1:
                result = ((int[]) args[0]).length;
                break;
            case 2:
                result = new int[((Integer) args[0]).intValue()];
                break;
            case 1237:
                result = getArrayLength((int[]) args[0]);
                break;
            case 1402:
                // Each int element takes four bytes.
                result = 4;
                break;
            case 1748: {
                int seed = ConstantsF.INIT_AND_GET_INT();
                // -10821 is 0xffffd5bb, so this key is seed XOR 0xffffd5bb, cut to a short.
                result = StringDecoderC.decodeString("", (short) ((seed | 0xffffd5bb) & (~seed | ~-10821)));
                break;
            }
            case 2204:
                result = newArray((Integer) args[0]);
                break;
            default:
                return null;
        }
        return result;
    }

    @Override
    public int getArrayLength(int[] array) {
        return (Integer) handle(1, new Object[]{array});
    }

    @Override
    public int getElementSizeInBytes() {
        return (Integer) handle(323296);
    }

    @Override
    public String getTag() {
        return (String) handle(124942);
    }

    @Override
    public int[] newArray(int length) {
        return (int[]) handle(143066, length);
    }

    @Override
    public Object dispatch(int id, Object... args) {
        return handle(id, args);
    }
}
