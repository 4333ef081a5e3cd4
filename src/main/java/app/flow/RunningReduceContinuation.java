/*
 * Runs the suspending body of a sequence builder that emits the first source element, then each
 * running result of operation applied to the accumulator and the next element. For 1, 2, 3 with
 * addition it yields 1, 3, 6, and for an empty source nothing. It works as a state machine: label
 * 0 starts iteration, labels 1 and 2 resume after a yield, and the accumulator, iterator and scope
 * fields carry progress across suspensions. create builds a fresh instance bound to a scope, and
 * invoke creates one and starts it, while invokeSuspend advances it. All of them route through
 * dispatchCall, which picks a case by id modulo a seed-derived divisor.
 */
package app.flow;

import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequenceScope;

public final class RunningReduceContinuation extends SequenceBase implements Function2<Object, Object, Object> {
    /**
     * Saved before every yield, these hold the running value, the live iterator and the
     * SequenceScope so a resumed call continues where it stopped.
     */
    public Object accumulator;
    public Object iterator;
    /**
     * 0 before the first run, 1 after yielding the first element, 2 after yielding an
     * accumulation; any other value makes resumption throw IllegalStateException.
     */
    public int label;
    public Object scope;

    public final Function2 operation;
    public final Sequence sequence;

    private Object dispatchCall(int id, Object... args) {
        Object result;
        int id2 = id % (0x3a11b7a ^ SeedState.getSeed());
        switch (id2) {
            case 2: {
                Continuation $completion = (Continuation) args[1];
                // Each run gets its own instance so its label and saved fields are not shared;
                // args[0] becomes the scope and must be a SequenceScope when the body runs.
                RunningReduceContinuation runningReduceContinuation = new RunningReduceContinuation(this.sequence, this.operation, $completion);
                runningReduceContinuation.scope = args[0];
                return runningReduceContinuation;
            }
            case 5: {
                Object outcome = args[0];
                result = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                int state = this.label;
                // yields the first element, then every running accumulation
                finished: {
                    Object value;
                    Iterator it;
                    SequenceScope sequenceScope;
                    if (state != 0) {
                        if (state != 1 && state != 2) {
                            int key;
                            throw new IllegalStateException(IndexedChecker.unscramble("",
                                    (short) (~-4117 & (key = ConstantsG.getConstant()) | ~key & ~0x1014)));
                        }
                        value = this.accumulator;
                        it = (Iterator) this.iterator;
                        sequenceScope = (SequenceScope) this.scope;
                        // Rethrows a failure delivered by the resuming caller before any further
                        // element is read.
                        ResultKt.throwOnFailure(outcome);
                    } else {
                        ResultKt.throwOnFailure(outcome);
                        sequenceScope = (SequenceScope) this.scope;
                        it = this.sequence.iterator();
                        // An empty source goes straight to completion, so nothing is yielded and
                        // operation is never called.
                        if (!it.hasNext()) {
                            break finished;
                        }
                        value = it.next();
                        // State is stored before yield because, if yield suspends, the later
                        // resumption restores these fields instead of local variables.
                        this.scope = sequenceScope;
                        this.iterator = it;
                        this.accumulator = value;
                        this.label = 1;
                        // A COROUTINE_SUSPENDED answer is passed up unchanged, and the sequence
                        // re-enters here later with label 1.
                        if (sequenceScope.yield(value, this) == result) {
                            return result;
                        }
                    }
                    while (it.hasNext()) {
                        // With addition after yielding 1, this loop computes 1 + 2 = 3 and then 3
                        // + 3 = 6, yielding each before reading further.
                        value = this.operation.invoke(value, it.next());
                        this.scope = sequenceScope;
                        this.iterator = it;
                        this.accumulator = value;
                        this.label = 2;
                        if (sequenceScope.yield(value, this) == result) {
                            return result;
                        }
                    }
                }
                // Unit signals that the body has finished and the sequence has no more elements.
                result = Unit.INSTANCE;
                break;
            }
            case 1953: {
                SequenceScope $this$sequence = (SequenceScope) args[0];
                Continuation it = (Continuation) args[1];
                // Builds a fresh continuation for this scope and starts it at once with Unit as
                // the first result.
                return ((RunningReduceContinuation) create($this$sequence, it)).invokeSuspend(Unit.INSTANCE);
            }
            default: return super.dispatch(id2, args);
        }
        return result;
    }

    public RunningReduceContinuation(Sequence sequence, Function2 operation, Continuation resultContinuation) {
        super(2, resultContinuation);
        this.sequence = sequence;
        this.operation = operation;
    }

    @Override // app.flow.SequenceBase
    public final Continuation create(Object obj, Continuation continuation) {
        return (Continuation) dispatchCall(162936, obj, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object sequenceScope, Object completion) {
        return dispatchCall(311925, sequenceScope, completion);
    }

    @Override // app.flow.SequenceBase
    public final Object invokeSuspend(Object $result) {
        return dispatchCall(286133, $result);
    }

    @Override // app.flow.SequenceBase
    public Object dispatch(int id, Object... args) {
        return dispatchCall(id, args);
    }
}
