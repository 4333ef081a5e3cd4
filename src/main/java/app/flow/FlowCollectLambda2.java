/*
 * Implements a two-argument suspend lambda that collects a captured Flow into a send channel. One
 * branch copies the lambda and binds the channel as its receiver. Another copies it and starts it
 * at once with Unit. invokeSuspend runs a label-driven state machine that suspends at most once,
 * inside flow.collect, with the channel wrapped in a FlowChannelCollector. Tokens are reduced by a
 * seed-derived modulus before the switch. Unmatched remainders go to the superclass.
 */
package app.flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

public final class FlowCollectLambda2 extends SuspendLambdaBase implements Function2 {

    /**
     * 0 before the first run, 1 after suspending in collect; any other value ends in an
     * IllegalStateException.
     */
    public int label;
    /**
     * Receiver bound by the copy branch; read as a SendChannel when collection starts.
     */
    public Object channel;
    /**
     * Flow captured at construction and passed on to every copy.
     */
    public final Flow flow;

    public FlowCollectLambda2(Flow flow, Continuation continuation) {
        // Arity 2 matches the receiver plus continuation that Function2.invoke takes.
        super(2, continuation);
        this.flow = flow;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return (Continuation) handle(178832, obj, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return (Object) handle(395379, obj, obj2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        return (Object) handle(333821, obj);
    }

    @Override
    public Object dispatch(int token, Object... args) {
        return handle(token, args);
    }

    private Object handle(int token, Object... args) {
        int index = token % (0x3a11b7a ^ SeedState.getSeed());
        switch (index) {
            case 2:
                Continuation continuation = (Continuation) args[1];
                // A fresh instance per call keeps label and channel apart, so one lambda can start
                // several independent collections.
                FlowCollectLambda2 flowCollectLambda2 = new FlowCollectLambda2(this.flow, continuation);
                flowCollectLambda2.channel = args[0];
                return flowCollectLambda2;
            case 5:
                Object obj = args[0];
                // Marker that collect returns when it suspends; passing it upward tells the caller
                // to wait for a resume.
                Object obj2 = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                // Collects the flow into the channel; the only suspension point is label 1.
                switch (this.label) {
                    case 0:
                        // Rethrows a failed incoming result before any work starts.
                        ResultKt.throwOnFailure(obj);
                        kotlinx.coroutines.channels.SendChannel channelBase = (kotlinx.coroutines.channels.SendChannel) this.channel;
                        Flow flow = this.flow;
                        FlowChannelCollector flowChannelCollector = new FlowChannelCollector(channelBase);
                        // Label is set before collect runs, so a later resume enters case 1
                        // instead of starting the collection again.
                        this.label = 1;
                        if (flow.collect(flowChannelCollector, this) == obj2) {
                            return obj2;
                        }
                        break;
                    case 1:
                        // On resume the value is collect's outcome: a failure is rethrown,
                        // otherwise the lambda completes with Unit.
                        ResultKt.throwOnFailure(obj);
                        break;
                    default:
                        // Any other label is an invalid resume state; the message is built char by
                        // char from a key mixed with each position, then thrown.
                        short key = (short) (RandomSource2.initAndGetInt() ^ -19961);
                        int[] iArr = new int["".length()];
                        CharReader codePointIterator = new CharReader("");
                        int i = 0;
                        while (codePointIterator.hasNext()) {
                            int nextChar = codePointIterator.nextChar();
                            CharCodec forCode = CharCodec.forCode(nextChar);
                            iArr[i] = forCode.mapChar(forCode.encodedLength(nextChar) - (key ^ i));
                            i++;
                        }
                        throw new IllegalStateException(new String(iArr, 0, i));
                }
                return Unit.INSTANCE;
            case 1953:
                Continuation continuation2 = (Continuation) args[1];
                // Binds args[0] as receiver on a fresh copy and starts it with Unit as the initial
                // result.
                return ((FlowCollectLambda2) create(args[0], continuation2)).invokeSuspend(Unit.INSTANCE);
        }
        // Unmatched remainders reach the superclass with the reduced index.
        return super.dispatch(index, args);
    }
}
