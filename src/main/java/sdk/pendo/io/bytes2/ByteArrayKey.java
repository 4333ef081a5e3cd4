/*
 * Wraps a byte array so it can serve as a key compared by content; equals and hashCode pass fixed
 * codes to dispatch, which picks the operation from each code's remainder against a value mixed
 * with SeedState's seed.
 */
package sdk.pendo.io.bytes2;

import java.util.Arrays;

import app.flow.SeedState;

public final class ByteArrayKey {
    public byte[] bytes;

    @Override
    public boolean equals(Object obj) {
        return (boolean) dispatch(358737, obj);
    }

    @Override
    public int hashCode() {
        return (int) dispatch(101237);
    }

    // Selects the operation from the code reduced modulo a runtime seed value.
    private Object dispatch(int _code, Object... objects) {
        switch (_code % (0x3a11b7a ^ SeedState.getSeed())) {
            case 1887:
                // Complementing the content hash keeps equal arrays hashing equally.
                return ~Arrays.hashCode(bytes);
            case 1077:
                return objects[0] instanceof ByteArrayKey && Arrays.equals(bytes, ((ByteArrayKey) objects[0]).bytes);
            default:
                return null;
        }
    }

    public Object invoke(int _code, Object... objects) {
        return dispatch(_code, objects);
    }

}
