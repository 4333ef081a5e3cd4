/*
 * Suspend lambda of arity two that, when invoked, waits delayMillis with kotlinx.coroutines delay
 * and then completes with Unit. invokeSuspend, create and invoke each pass a fixed selector to
 * delayState, and its remainder modulo a value derived from ConstantsA.getSeed() picks the branch.
 * invoke first creates a new instance bound to the given continuation and runs it, so label state
 * is never shared between invocations.
 */
package app.flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class DelayCollectLambda extends SuspendLambdaBase implements Function2 {
    public final long delayMillis;
    public int label;

    public DelayCollectLambda(long delayMillis2, Continuation completion) {
        super(2, completion);
        this.delayMillis = delayMillis2;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        return delayState(214601, $result);
    }

    private Object delayState(int selector, Object... args) {
        int reduced = selector % (0x3a11b7a ^ ConstantsA.getSeed());
        switch (reduced) {
            case 1953:
                Object create = create((FlowCollector) args[0], (Continuation) args[1]);
                Object invokeSuspend = ((DelayCollectLambda) create).invokeSuspend(Unit.INSTANCE);
                return invokeSuspend;
            case 2:
                Object value = args[0];
                Continuation continuation = (Continuation) args[1];
                // The copy keeps the same delayMillis and starts at label 0.
                Object lambda = new DelayCollectLambda(this.delayMillis, continuation);
                return lambda;
            case 5:
                Object $result = args[0];
                Object $result2 = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                switch (this.label) {
                    case 0:
                        ResultKt.throwOnFailure($result);
                        long millis = this.delayMillis;
                        // Setting label to 1 before delay means a resume after the delay goes to
                        // case 1 and does not wait again. A delay that completes without
                        // suspending just breaks out and returns Unit.
                        this.label = 1;
                        Object delay = DelayKt.delay(millis, this);
                        if (delay == $result2) {
                            return $result2;
                        }
                        break;
                    case 1:
                        ResultKt.throwOnFailure($result);
                        break;
                    default:
                        // Labels other than 0 and 1 end in IllegalStateException, whose message is
                        // built at runtime from two ConstantsB2 values.
                        int firstSeed = ConstantsB2.nextInt();
                        short first = (short) ((firstSeed | 0xffffdb76) & (~firstSeed | ~-9354));
                        int secondSeed = ConstantsB2.nextInt();
                        short second = (short) (~-6180 & secondSeed | ~secondSeed & ~0x1823);
                        throw new IllegalStateException(ArrayDecryptor.decodeString("", first, second));
                }
                return Unit.INSTANCE;
            default:
                // Other remainders fall back to SuspendLambdaBase.dispatch.
                return super.dispatch(reduced, args);
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return (Continuation) delayState(302026, value, completion);
    }

    @Override
    public Object invoke(Object firstArg, Object secondArg) {
        return delayState(85407, firstArg, secondArg);
    }

    @Override
    public Object dispatch(int i, Object... objects) {
        return delayState(i, objects);
    }
}
