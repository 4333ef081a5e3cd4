/*
 * Suspend lambda of arity two that hands the collector it is invoked with to FlowSource.dispatch
 * and then completes with Unit. invokeSuspend, create and invoke each route through collectState
 * with their own fixed selector. The remainder of that selector modulo a value derived from
 * ConstantsA.getSeed() chooses the branch. invoke builds a fresh instance through create and runs
 * it, so each call keeps its own label and value.
 */
package app.flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

public final class CollectSuspendLambda extends SuspendLambdaBase implements Function2 {
    public int label;
    public final FlowSource source;
    public Object value;

    public CollectSuspendLambda(FlowSource source, Continuation completion) {
        super(2, completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        return collectState(222549, $result);
    }

    private Object collectState(int selector, Object... args) {
        // Remainders not handled here go to SuspendLambdaBase.dispatch with the reduced value
        // rather than the original selector.
        int reduced = selector % (0x3a11b7a ^ ConstantsA.getSeed());
        switch (reduced) {
            case 2:
                Continuation continuation = (Continuation) args[1];
                // The new instance shares source and stores the collector in value, which the
                // resume branch reads on its first step.
                CollectSuspendLambda collectSuspendLambda = new CollectSuspendLambda(this.source, continuation);
                Object straw = collectSuspendLambda;
                collectSuspendLambda.value = args[0];
                return straw;
            case 5:
                Object $result = args[0];
                Object $result2 = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                switch (this.label) {
                    case 0:
                        ResultKt.throwOnFailure($result);
                        FlowCollector flowCollector = (FlowCollector) this.value;
                        FlowSource flowSource = this.source;
                        // label is set to 1 before the call. If dispatch suspends and the
                        // coroutine is later resumed, execution then lands in case 1 instead of
                        // collecting again.
                        this.label = 1;
                        Object dispatch = flowSource.dispatch(250369, flowCollector, this);
                        if (dispatch == $result2) {
                            return $result2;
                        }
                        break;
                    case 1:
                        ResultKt.throwOnFailure($result);
                        break;
                    default:
                        // Labels other than 0 and 1 are rejected with IllegalStateException.
                        throw new IllegalStateException(StringUnscrambler.unscramble("", (short) (ConstantsB.getConstant() ^ 24089), (short) (ConstantsB.getConstant() ^ 31365)));
                }
                return Unit.INSTANCE;
            case 1953:
                Object valueOf = args[0];
                Object create = create((FlowCollector) valueOf, (Continuation) args[1]);
                Object invokeSuspend = ((CollectSuspendLambda) create).invokeSuspend(Unit.INSTANCE);
                return invokeSuspend;
            default:
                return super.dispatch(reduced, args);
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return (Continuation) collectState(361636, value, completion);
    }

    @Override
    public Object invoke(Object firstArg, Object secondArg) {
        return collectState(41693, firstArg, secondArg);
    }

    @Override
    public Object dispatch(int i, Object... objects) {
        return collectState(i, objects);
    }
}
