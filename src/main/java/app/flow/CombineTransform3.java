/*
 * Three-argument suspending lambda that forwards a FlowCollector and an array of combined values
 * to a wrapped Function3. The entry case builds a fresh copy holding both arguments and runs it at
 * once. The copy's body calls the wrapped function with itself as the continuation. label records
 * whether that call has been made: 0 makes it, 1 only checks the resumed result, and other values
 * throw IllegalStateException.
 */
package app.flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.FlowCollector;

public final class CombineTransform3
extends SuspendLambdaBase
implements Function3 {
    /**
     * Receiving collector for this call; it is cleared to null just before the wrapped function
     * runs.
     */
    public Object collector;
    /**
     * Array of values passed to the wrapped function unchanged; it is cast to Object[] when read.
     */
    public Object values;
    public int label;
    public final Function3 transform;

    public CombineTransform3(Function3 function3, Continuation continuation) {
        // Arity 3 matches the collector, the values array and the continuation argument.
        super(3, continuation);
        this.transform = function3;
    }

    private Object dispatchCore(int opcode, Object ... params) {
        int token = opcode % (0x3a11b7a ^ ConstantsA.getSeed());
        switch (token) {
            case 1954: {
                // Each call builds a new instance, so collector and values are never shared
                // between calls; the instance is started at once with Unit.
                Object p0 = params[0];
                Object p1 = params[1];
                Object p2 = params[2];
                FlowCollector flowCollector = (FlowCollector)p0;
                Object[] objectArray = (Object[])p1;
                Continuation continuation = (Continuation)p2;
                Function3 function3 = this.transform;
                CombineTransform3 combineTransform3 = new CombineTransform3(function3, continuation);
                combineTransform3.collector = flowCollector;
                combineTransform3.values = objectArray;
                return combineTransform3.invokeSuspend(Unit.INSTANCE);
            }
            case 5: {
                Object p0 = params[0];
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                int state = this.label;
                switch (state) {
                    default: {
                        int seed = ConstantsE.nextInt();
                        short s = (short)(seed ^ 0x2d7e);
                        int[] codePoints = new int["".length()];
                        CharReader codePointIterator = new CharReader("");
                        int length = 0;
                        while (codePointIterator.hasNext()) {
                            int codePoint = codePointIterator.nextChar();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            int encoded = codec.encodedLength(codePoint);
                            // This loop adds length to s without using +: sum is the XOR of the
                            // bits and carry is their AND shifted left, repeated until no carry is
                            // left. For s = 5 and length = 3: 6 with carry 2, then 4 with carry 4,
                            // then 0 with carry 8, then 8 with carry 0, giving 8.
                            int shift = s;
                            int carry = length;
                            while (carry != 0) {
                                int sum = shift ^ carry;
                                carry = (shift & carry) << 1;
                                shift = sum;
                            }
                            codePoints[length] = codec.mapChar(shift + encoded);
                            // Same carry loop with 1, so length goes up by one.
                            int increment = 1;
                            while (increment != 0) {
                                int sum = length ^ increment;
                                increment = (length & increment) << 1;
                                length = sum;
                            }
                        }
                        String s2 = new String(codePoints, 0, length);
                        throw new IllegalStateException(s2);
                    }
                    // Resumption after the wrapped function suspended: a carried failure is
                    // rethrown; otherwise the call finishes with Unit.
                    case 1: {
                        ResultKt.throwOnFailure(p0);
                        return Unit.INSTANCE;
                    }
                    // State 0 leaves the switch and runs the first-run code below.
                    case 0:
                }
                ResultKt.throwOnFailure(p0);
                FlowCollector flowCollector2 = (FlowCollector)this.collector;
                Object[] objectArray = (Object[])this.values;
                Function3 function3 = this.transform;
                // The collector field is dropped once its value is in a local, while values stays
                // set.
                this.collector = null;
                // Set before the call so that a resume after suspension goes to case 1, not back
                // into the transform.
                this.label = 1;
                if (function3.invoke(flowCollector2, objectArray, this) == suspended) {
                    return suspended;
                }
                return Unit.INSTANCE;
            }
        }
        return super.dispatch(token, params);
    }

    public Object invoke(Object p0, Object p1, Object p2) {
        return this.dispatchCore(276160, p0, p1, p2);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        return this.dispatchCore(286133, p0);
    }

    public Object dispatch(int opcode, Object ... params) {
        return this.dispatchCore(opcode, params);
    }
}
