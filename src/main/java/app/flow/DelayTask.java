/*
 * A two-argument suspend lambda that waits delayMs milliseconds with kotlinx delay and then
 * returns Unit. One dispatch case builds a fresh DelayTask with the same delay, bound to a new
 * completion. Another builds such a copy and starts it with invokeSuspend. label drives the state
 * machine: 0 starts the delay, 1 means the coroutine was resumed after it, and any other value
 * throws. All entry points go through an opcode dispatch based on SeedState's seed.
 */
package app.flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.DelayKt;

public final class DelayTask extends SuspendLambdaBase implements Function2 {

    public final long delayMs;
    public int label;

    public DelayTask(long delayMs, Continuation continuation) {
        // Arity 2 matches Function2. The copy case ignores the first argument.
        super(2, continuation);
        this.delayMs = delayMs;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return dispatchHelper(242419, result);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return (Continuation) dispatchHelper(182806, value, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return dispatchHelper(288081, p1, p2);
    }

    private Object dispatchHelper(int plainOpcode, Object... args) {
        int opcode = plainOpcode % (SeedState.getSeed() ^ 0x3A11B7A);
        switch (opcode) {
            case 5:
                Object result = args[0];
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                // label records how far the body got, so a resume skips the delay that already
                // ran.
                switch (this.label) {
                    case 0:
                        // throwOnFailure rethrows if the value passed in carries an exception.
                        ResultKt.throwOnFailure(result);
                        long delayMs = this.delayMs;
                        // label is set before calling delay, so a resume after suspension enters
                        // case 1.
                        this.label = 1;
                        // delay returns COROUTINE_SUSPENDED when it parks, and that marker is
                        // passed up so the caller suspends too. Any other return means the wait is
                        // already over.
                        if (DelayKt.delay(delayMs, this) == suspended) {
                            return suspended;
                        }
                        break;
                    case 1:
                        // After suspension, a cancelled or failed delay arrives here as a failure
                        // result and is thrown.
                        ResultKt.throwOnFailure(result);
                        break;
                    default:
                        int seed = SeedState.getSeed();
                        throw new IllegalStateException(StringDecoderA.decodeText("", (short) (~18946 & seed | ~seed & 0x4a02)));
                }

                return Unit.INSTANCE;
            case 2:
                // value is not used. Only the delay and the new completion go into the copy.
                Object value = args[0];
                Continuation completion = (Continuation) args[1];
                return new DelayTask(this.delayMs, completion);
            case 1953:
                // Running the copy leaves this instance's label at its current value.
                return ((DelayTask) create(args[0], (Continuation) args[1])).invokeSuspend(Unit.INSTANCE);
            default:
                return super.dispatch(opcode, args);
        }
    }

    @Override
    public Object dispatch(int op, Object... args) {
        return dispatchHelper(op, args);
    }
}
