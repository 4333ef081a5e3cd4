/*
 * A static opcode dispatcher with two cases that unpack an argument array and forward to other
 * dispatchers. Each case reads one bit of its opIndex argument: a set bit forces the forwarded
 * boolean to false, and a clear bit passes the given flag through. Unmatched opcodes return null.
 */
package app.flow;

public abstract class StaticUtils extends UtilsBase {
    public static Object dispatchStatic(int op, Object... ops) {
        switch (op % (0x3a11b7a ^ SeedState.getSeed())) {
            case 73: {
                String label = (String) (ops[0]);
                String message = (String) (ops[1]);
                String modeString = (String) (ops[2]);
                boolean expectAborted = ((Boolean) ops[3]);
                int opIndex = ((Integer) ops[4]);
                Object b = ((Object) ops[5]);
                // The 4 bit of opIndex forces expectAborted to false. opIndex 5 has it set, and
                // opIndex 3 does not.
                return (String) CallbackExceptionHandler.dispatchText(190758, label, message, modeString, (opIndex & 4) != 0 ? false : expectAborted);
            }
            case 72: {
                String fn = (String) (ops[0]);
                String modeString = (String) (ops[1]);
                boolean background = ((Boolean) ops[2]);
                int opIndex = ((Integer) ops[3]);
                Object b = ((Object) ops[4]);
                // The 2 bit of opIndex forces background to false. The Boolean reply is unboxed,
                // so a null reply throws.
                return ((Boolean) IndexedChannelCollector.dispatchHelper(242416, fn, modeString, (opIndex & 2) != 0 ? false : background)).booleanValue();
            }
            default:
                return null;
        }
    }
}
