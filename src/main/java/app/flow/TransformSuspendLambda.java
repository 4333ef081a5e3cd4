/*
 * Suspend lambda of arity three that applies transform to an item, emits the result to a
 * FlowCollector and completes with Unit. invoke passes the collector, item and continuation
 * through transformState, whose branch creates a fresh instance holding the collector and item and
 * runs it. The resume branch is a three-state machine keyed by label: call transform, then emit
 * its result, then finish.
 */
package app.flow;

import flow.ArrayChecks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.FlowCollector;

public final class TransformSuspendLambda extends SequenceBase implements Function3<Object, Object, Object, Object> {
    public Object collector;
    public int label;
    public final Function2 transform;
    public Object value;

    public TransformSuspendLambda(Function2 function2, Continuation completion) {
        super(3, completion);
        this.transform = function2;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        return transformState(365613, $result);
    }

    private Object transformState(int selector, Object... args) {
        int reduced = selector % (0x3a11b7a ^ ConstantsA.getSeed());
        switch (reduced) {
            case 1954:
                FlowCollector flowCollector = (FlowCollector) args[0];
                Object item = args[1];
                Continuation continuation = (Continuation) args[2];
                // A fresh instance for each invocation keeps collector, value and label separate
                // for every call.
                TransformSuspendLambda lambda = new TransformSuspendLambda(this.transform, continuation);
                lambda.collector = flowCollector;
                lambda.value = item;
                Object outcome = lambda.invokeSuspend(Unit.INSTANCE);
                return outcome;
            case 5:
                Object $result = args[0];
                Object $result2 = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                FlowCollector target;
                switch (this.label) {
                    case 0:
                        ResultKt.throwOnFailure($result);
                        target = (FlowCollector) this.collector;
                        Object input = this.value;
                        Function2 function = this.transform;
                        // The collector is stored back in a field because locals do not survive
                        // suspension, and case 1 reads it from there.
                        this.collector = target;
                        // Trace: label 0 calls transform, and if transform suspends the marker is
                        // returned. The later resume with the transformed value enters case 1 with
                        // $result holding that value.
                        this.label = 1;
                        Object invoke = function.invoke(input, this);
                        if (invoke == $result2) {
                            return $result2;
                        }
                        $result = invoke;
                        break;
                    case 1:
                        target = (FlowCollector) this.collector;
                        ResultKt.throwOnFailure($result);
                        break;
                    case 2:
                        ResultKt.throwOnFailure($result);
                        // Case 2 is reached only after emit suspended and was resumed, so it only
                        // checks for failure.
                        return Unit.INSTANCE;
                    default:
                        int first = ConstantsG.getConstant() ^ 0xffff8175;
                        int seed = ConstantsG.getConstant();
                        throw new IllegalStateException(ArrayChecks.decryptString("", (short) first, (short) (~-2663 & seed | ~seed & ~0xa66)));
                }
                // The collector field is cleared before emitting, so the instance holds no
                // reference to it once emit has been called.
                this.collector = null;
                this.label = 2;
                if (target.emit($result, this) == $result2) {
                    return $result2;
                }
                break;
            default:
                return super.dispatch(reduced, args);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object invoke, Object filtered, Object data) {
        return transformState(113226, invoke, filtered, data);
    }

    @Override
    public Object dispatch(int j, Object... objects) {
        return transformState(j, objects);
    }
}
