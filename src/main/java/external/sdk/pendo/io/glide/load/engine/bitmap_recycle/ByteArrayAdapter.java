/*
 * Implements the ArrayAdapterInterface for byte arrays by routing every public method and the
 * generic dispatch entry through one private handle method, which picks a branch from the
 * remainder of an id. The divisor for that remainder comes from ConstantsA.getSeed() at runtime,
 * so that call decides which branch each method's fixed id reaches. Branches return the length, a
 * new array, an element size of 1 or a built string, and two branches call back into
 * getArrayLength or newArray, which re-enter handle with their own ids.
 */
package external.sdk.pendo.io.glide.load.engine.bitmap_recycle;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantsA;
import app.flow.ConstantsD;
import app.flow.ConstantsF;
import app.flow.ConstantsG;
import app.flow.StringDecoderB;

/**
 * A helper class to get the size of {@code byte[]}s in memory.
 */
public final class ByteArrayAdapter implements ArrayAdapterInterface<byte[]> {

    public static final String TAG;

    static {
        int mask = ConstantsD.getSeed() ^ 0x2bb1cc78;
        int seed = ConstantsG.getSeed();
        int salt = 0x4b76a761 ^ 0xf84de81d;
        // key is seed XOR salt, written with OR, AND and NOT.
        int key = (seed | salt) & (~seed | ~salt);
        short first = (short) (ConstantsF.INIT_AND_GET_INT() ^ mask);
        int secondSeed = ConstantsF.INIT_AND_GET_INT();
        // The second key is key XOR secondSeed, by the same identity.
        TAG = StringDecoderB.decode("", first, (short) (~key & secondSeed | ~secondSeed & key));
    }

    // Routes a call to its implementation by id
    private Object handle(int id, Object... args) {
        Object result;
        // An id that matches no case makes handle return null, and the public methods would then
        // unbox that null into a NullPointerException, so each id must land on a case.
        switch (id % (0x3a11b7a ^ ConstantsA.getSeed())) {
            case 1:
                result = ((byte[]) args[0]).length;
                break;
            case 2:
                result = new byte[((Integer) args[0]).intValue()];
                break;
            case 1237:
                result = getArrayLength((byte[]) args[0]);
                break;
            case 1402:
                result = 1;
                break;
            case 1748: {
                short offset = (short) (ConstantsD.getSeed() ^ 0x735d);
                int seed = ConstantsD.getSeed();
                short step = (short) (~7055 & seed | ~seed & 0x1b8f);
                int[] codePoints = new int["".length()];
                CharReader iterator = new CharReader("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int decoded = codec.decode(codePoint);
                    int shift = index * step;
                    // The subtracted term is offset XOR (index * step), so each position shifts by
                    // a different amount.
                    codePoints[index] = codec.encode(decoded - (~offset & shift | ~shift & offset));
                    // Equals index + 1: for index 2, (2 & 1) + (2 | 1) = 0 + 3 = 3.
                    index = (index & 1) + (index | 1);
                }
                result = new String(codePoints, 0, index);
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
    public int getArrayLength(byte[] array) {
        return (Integer) handle(381505, new Object[]{array});
    }

    @Override
    public int getElementSizeInBytes() {
        return (Integer) handle(136518);
    }

    @Override
    public String getTag() {
        return (String) handle(116994);
    }

    @Override
    public byte[] newArray(int length) {
        return (byte[]) handle(349714, length);
    }

    @Override
    public Object dispatch(int id, Object... args) {
        return handle(id, args);
    }
}
