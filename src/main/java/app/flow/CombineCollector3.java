/*
 * Suspending lambda that combines an array of flows into one FlowCollector using a six-argument
 * transform. A copy is made per call, with the first argument kept as its collector. Running the
 * copy wraps the transform in a CombineTransform and passes the collector, the flows,
 * NullArrayFactory.instance and that wrapper to CombineSupport.dispatchStatic, then waits for it.
 * label is 0 before that call and 1 after it; any other value throws IllegalStateException.
 */
package app.flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function6;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CombineCollector3
extends SuspendLambdaBase
implements Function2 {
    /**
     * Receiving FlowCollector, set only by the copy-making case and cast to FlowCollector when
     * state 0 runs.
     */
    public Object collector;
    /**
     * 0 before the combine call and 1 once it has been issued.
     */
    public int label;
    public final Flow[] flows;
    public final Function6 transform;

    public CombineCollector3(Flow[] flowArray, Continuation continuation, Function6 function6) {
        super(2, continuation);
        this.flows = flowArray;
        this.transform = function6;
    }

    private Object dispatchCore(int opcode, Object ... params) {
        // Tokens with no case here go to SuspendLambdaBase.dispatch.
        int token = opcode % (0x3a11b7a ^ ConstantsA.getSeed());
        switch (token) {
            case 5: {
                Object p0 = params[0];
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                int state = this.label;
                // Nested checks: state 1 only rethrows a failed result, state 0 starts the
                // combine, and any other state throws.
                if (state != 0) {
                    if (state != 1) {
                        int seed = ConstantsG.getValue();
                        // (x | c) & (~x | ~c) is x XOR c, and the two constants here have the same
                        // bits, so s is the low 16 bits of seed XOR that constant.
                        short s = (short)((seed | 0xffffde57) & (~seed | ~-8617));
                        int[] codePoints = new int["".length()];
                        CharReader codePointIterator = new CharReader("");
                        int length = 0;
                        while (codePointIterator.hasNext()) {
                            int codePoint = codePointIterator.nextChar();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            int encoded = codec.encodedLength(codePoint);
                            // (~length & s) | (~s & length) is length XOR s; the next line adds it
                            // to the encoded value, because (a & b) + (a | b) equals a + b.
                            int key = ~length & s | ~s & length;
                            codePoints[length] = codec.mapChar((key & encoded) + (key | encoded));
                            length++;
                        }
                        String s2 = new String(codePoints, 0, length);
                        throw new IllegalStateException(s2);
                    }
                    ResultKt.throwOnFailure(p0);
                } else {
                    ResultKt.throwOnFailure(p0);
                    FlowCollector flowCollector = (FlowCollector)this.collector;
                    Flow[] flowArray = this.flows;
                    NullArrayFactory arrayFactory = NullArrayFactory.instance;
                    Function6 function6 = this.transform;
                    // The wrapper receives null as its first argument, along with the transform.
                    CombineTransform combineTransform6 = new CombineTransform(null, function6);
                    // Recording state 1 before the call means a later resumption only checks the
                    // result instead of combining again.
                    this.label = 1;
                    // Calls dispatchStatic with opcode 3978 and this as the continuation. A
                    // COROUTINE_SUSPENDED return is passed straight up, and any other return leads
                    // to Unit.
                    if (CombineSupport.dispatchStatic(3978, flowCollector, flowArray, arrayFactory, combineTransform6, this) == suspended) {
                        return suspended;
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Object p0 = params[0];
                Continuation continuation = (Continuation)params[1];
                Flow[] flow = this.flows;
                Function6 function6 = this.transform;
                CombineCollector3 combineCollector3 = new CombineCollector3(flow, continuation, function6);
                // The first argument becomes the collector; it is typed Object here and cast in
                // the body.
                combineCollector3.collector = p0;
                return combineCollector3;
            }
            case 1953: {
                Object p0 = params[0];
                Object p1 = params[1];
                // Casting p0 to FlowCollector throws ClassCastException on a wrong receiver before
                // any work starts; the new copy then runs with Unit.
                return ((CombineCollector3)this.create((FlowCollector)p0, (Continuation)p1)).invokeSuspend(Unit.INSTANCE);
            }
        }
        return super.dispatch(token, params);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        return this.dispatchCore(393431, p0);
    }

    @Override
    public final Continuation create(Object p0, Continuation continuation) {
        return (Continuation)this.dispatchCore(178832, p0, continuation);
    }

    public Object invoke(Object p0, Object p1) {
        return this.dispatchCore(252315, p0, p1);
    }

    public Object dispatch(int opcode, Object ... params) {
        return this.dispatchCore(opcode, params);
    }
}
