/*
 * Dispatcher subclass with three extra cases. One reports whether dispatch with opcode 83458
 * returns this same object, one always returns false, and one throws IllegalStateException. Other
 * tokens go to Dispatcher.dispatch.
 */
package app.flow;

public class IdentityProbe extends Dispatcher {

    private Object dispatchCore(int opcode, Object ... params) {
        int token = opcode % (0x3a11b7a ^ ConstantsA.getSeed());
        switch (token) {
            case 14: {
                // This is reference equality, so an equal but distinct object gives false.
                return this.dispatch(83458) == this;
            }
            case 9: {
                return false;
            }
            case 10: {
                int seed = ConstantsF.initAndGetInt();
                throw new IllegalStateException(StringDecoderA.decodeString("",
                        (short) ((seed | 0xffffd228) & (~seed | ~-11736))).toString());
            }
        }
        return super.dispatch(token, params);
    }

    public Object dispatch(int opcode, Object ... params) {
        return this.dispatchCore(opcode, params);
    }
}
