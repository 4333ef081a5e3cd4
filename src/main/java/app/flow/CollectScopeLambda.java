/*
 * Two-argument suspending lambda that collects a source Flow through a ScopedCollector. The
 * ScopedCollector is built from a coroutine context, a value, a ReceiveChannel, a destination
 * FlowCollector and a three-argument transform. Fresh copies are made from the captured fields and
 * a new completion continuation, and one case builds such a copy and runs it with Unit. The body
 * is a two-state machine keyed on label: state 0 starts collection and records state 1 before the
 * call can suspend, state 1 resumes after it, and any other label throws IllegalStateException.
 */
package app.flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectScopeLambda
extends SuspendLambdaBase
implements Function2 {
    /**
     * State-machine position: 0 before collection starts and 1 once collect has been called; any
     * other value makes the body throw.
     */
    public int label;
    public final Flow flow;
    public final CoroutineContext context;
    public final Object toCancel;
    /**
     * Passed unchanged into each ScopedCollector; nothing in this class reads from the channel.
     */
    public final ReceiveChannel successfulHandler;
    public final FlowCollector dst;
    public final Function3 transform;

    public CollectScopeLambda(Flow flow, CoroutineContext coroutineContext, Object value, ReceiveChannel subscription, FlowCollector flowCollector, Function3 function3, Continuation continuation) {
        // Arity 2 and the completion continuation are handed to SuspendLambdaBase.
        super(2, continuation);
        this.flow = flow;
        this.context = coroutineContext;
        this.toCancel = value;
        this.successfulHandler = subscription;
        this.dst = flowCollector;
        this.transform = function3;
    }

    private Object dispatchCore(int opcode, Object ... params) {
        // The remainder against a seed-derived divisor picks the case; tokens with no case here go
        // to SuspendLambdaBase.dispatch.
        int token = opcode % (0x3a11b7a ^ ConstantsA.getSeed());
        switch (token) {
            case 1953: {
                Object p0 = params[0];
                Object p1 = params[1];
                // Casting the first argument to Unit throws ClassCastException for any non-null
                // non-Unit receiver. The receiver is otherwise ignored, because the copy is
                // started with Unit.INSTANCE.
                return ((CollectScopeLambda)this.create((Unit)p0, (Continuation)p1)).invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                Object p0 = params[0];
                Continuation continuation = (Continuation)params[1];
                Flow flowValue = this.flow;
                CoroutineContext coroutineContext = this.context;
                Object value = this.toCancel;
                ReceiveChannel subscription = this.successfulHandler;
                FlowCollector flowCollector = this.dst;
                Function3 function3 = this.transform;
                // p0 is not stored, so the copy depends only on the captured fields and the new
                // continuation, and its label starts at the int default of 0.
                CollectScopeLambda collectScopeLambda = new CollectScopeLambda(flowValue, coroutineContext, value, subscription, flowCollector, function3, continuation);
                return collectScopeLambda;
            }
            case 5: {
                Object p0 = params[0];
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                int state = this.label;
                switch (state) {
                    default: {
                        // Any label other than 0 or 1 builds a message from code points and throws
                        // IllegalStateException.
                        int seed = ConstantsE.nextInt();
                        // (x | c) & (~x | ~c) equals x XOR c, so s is the low 16 bits of seed XOR
                        // 0x3676, which is 13942 in decimal.
                        short s = (short)((seed | 0x3676) & (~seed | ~13942));
                        int[] codePoints = new int["".length()];
                        CharReader codePointIterator = new CharReader("");
                        int length = 0;
                        while (codePointIterator.hasNext()) {
                            int codePoint = codePointIterator.nextChar();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            int encoded = codec.encodedLength(codePoint);
                            int doubled = s << 1;
                            // doubled is 2s, and (a & b) + (a | b) equals a + b, so shift is 3s.
                            // The next line likewise subtracts 3s + length from each encoded
                            // value.
                            int shift = (doubled & s) + (doubled | s);
                            codePoints[length] = codec.mapChar(encoded - ((shift & length) + (shift | length)));
                            length++;
                        }
                        String s2 = new String(codePoints, 0, length);
                        throw new IllegalStateException(s2);
                    }
                    case 1: {
                        // Resumption after collect suspended: a failure carried in the result is
                        // rethrown; otherwise control falls through to return Unit.
                        ResultKt.throwOnFailure(p0);
                        break;
                    }
                    case 0: {
                        // A failed result passed in on the first run is rethrown before any
                        // collection starts.
                        ResultKt.throwOnFailure(p0);
                        Flow flowValue = this.flow;
                        CoroutineContext coroutineContext = this.context;
                        Object value = this.toCancel;
                        ReceiveChannel subscription = this.successfulHandler;
                        FlowCollector flowCollector = this.dst;
                        Function3 function3 = this.transform;
                        ScopedCollector scopedCollector = new ScopedCollector(coroutineContext, value, subscription, flowCollector, function3);
                        // label is set before collect is called, so if collect suspends, the later
                        // resume lands in case 1 instead of starting collection again.
                        this.label = 1;
                        // A COROUTINE_SUSPENDED marker is returned up unchanged; any other return
                        // leaves the switch and yields Unit.
                        if (flowValue.collect(scopedCollector, this) == suspended) {
                            return suspended;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
        return super.dispatch(token, params);
    }

    @Override
    public final Continuation create(Object p0, Continuation continuation) {
        // create, invoke and invokeSuspend each forward a fixed opcode through dispatchCore, so
        // which case runs depends on the seed-derived divisor.
        return (Continuation)this.dispatchCore(313948, p0, continuation);
    }

    public Object invoke(Object p0, Object p1) {
        return this.dispatchCore(89381, p0, p1);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        return this.dispatchCore(373561, p0);
    }

    public Object dispatch(int opcode, Object ... params) {
        return this.dispatchCore(opcode, params);
    }
}
