/*
 * Settles a one-time race on an int field updated atomically, for a coroutine that wraps the
 * continuation uCont. _decision starts at 0, and each of two claiming cases compare-and-sets it
 * from 0 to its own value (2 or 1). A claim that finds the other value already there returns
 * false, and one that finds its own value throws. afterCompletion sends the state through
 * dispatch. One case resumes the intercepted uCont with the value unless a dispatched check
 * reports true. Another returns COROUTINE_SUSPENDED when its check reports true, and otherwise
 * unboxes the final state and rethrows the cause of an exceptional completion.
 */
package app.flow;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.JobSupportKt;

import org.jetbrains.annotations.NotNull;

public final class DecisionState extends AbstractDecisionBase {

    /**
     * The shown code changes this field only through DECISION_UPDATER compare-and-set from 0, so
     * it leaves 0 at most once and then keeps that value.
     */
    @NotNull
    public volatile int _decision = 0;
    /**
     * AtomicIntegerFieldUpdater requires the named field to be a volatile int declared in
     * DecisionState, or newUpdater throws when the class initialises.
     */
    public static final AtomicIntegerFieldUpdater DECISION_UPDATER;

    static {
        Class<DecisionState> type = DecisionState.class;
        // Two reads of the key feed the two short arguments that produce the field name.
        int key = ConstantProvider485.getKey();
        int key2 = ConstantProvider485.getKey();
        DECISION_UPDATER = AtomicIntegerFieldUpdater.newUpdater(type,
                ArgChecker.fieldName("", (short) ((key | 0x4a40) & (~key | ~19008)),
                (short) (~13115 & key2 | ~key2 & 0x333b)));
    }

    @Override
    public void afterCompletion(Object state) {
        // Passes the completion state into dispatch and discards whatever it returns.
        dispatchHelper(353687, state);
    }

    private Object dispatchHelper(int plainOpcode, Object... args) {
        try {
            Object result = null;
            // The opcode is reduced modulo the seed XOR a fixed mask, so the case reached depends
            // on SeedState at call time.
            int opcode = plainOpcode % (SeedState.getSeed() ^ 0x3A11B7A);
            switch (opcode) {
                case 1: {
                    // Re-dispatches the first argument under another opcode and discards the
                    // result.
                    dispatch(107335, args[0]);
                    break;
                }
                case 37: {
                    Object value = args[0];
                    // When the dispatched check reports true, the value is not delivered from
                    // here.
                    if ((Boolean) dispatchHelper(190833)) {
                        break;
                    }
                    // recoverResult turns the state into a Result for uCont, and
                    // resumeCancellableWith resumes the intercepted continuation through its
                    // dispatcher in cancellable mode.
                    kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(uCont),
                            CompletionStateKt.recoverResult(value, uCont));
                    break;
                }
                case 42:
                    // When the check reports true, the caller receives the suspension marker and
                    // must wait for a later resume.
                    if ((Boolean) dispatchHelper(266340)) {
                        result = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                        break;
                    }
                    // unboxState removes the internal wrapper from the job state. An exceptional
                    // completion is thrown as its cause instead of being returned.
                    result = JobSupportKt.unboxState(getState$kotlinx_coroutines_core());
                    if (result instanceof kotlinx.coroutines.CompletedExceptionally) {
                        throw ((kotlinx.coroutines.CompletedExceptionally) result).cause;
                    }
                    break;
                case 81: {
                    boolean decided;
                    // The loop retries because another thread can change _decision between this
                    // read and the compare-and-set.
                    while (true) {
                        int decision = _decision;
                        decided = false;
                        // A value of 1 means the other side already claimed, so this returns
                        // false. Any other nonzero value is a second claim of the same kind and
                        // throws IllegalStateException.
                        if (decision != 0) {
                            if (decision != 1) {
                                short key = (short) (SecondarySeed.getSeed() ^ 0x5f71);
                                int[] codePoints = new int["".length()];
                                CharReader iterator = new CharReader("");
                                int index = 0;
                                while (iterator.hasNext()) {
                                    int codePoint = iterator.next();
                                    CharCodec charClass = CharCodec.forCode(codePoint);
                                    codePoints[index] = charClass.getString((key & key) + (key | key) + key + index + charClass.encodedLength(codePoint));
                                    index = (index & 1) + (index | 1);
                                }
                                String message = new String(codePoints, 0, index).toString();
                                throw new IllegalStateException(message);
                            }
                            break;
                        }
                        // Atomically moves 0 to 2. If another thread changed it first, the loop
                        // rereads and classifies the new value.
                        if (DECISION_UPDATER.compareAndSet(this, 0, 2)) {
                            decided = true;
                            break;
                        }
                    }
                    result = decided;
                    break;
                }
                case 82: {
                    boolean decided;
                    while (true) {
                        int decision = _decision;
                        decided = false;
                        // A value of 2 means the other side already claimed, so this returns
                        // false. Any other nonzero value throws IllegalStateException.
                        if (decision != 0) {
                            if (decision != 2) {
                                short key = (short) (TertiarySeed.getSeed() ^ 0xfb4);
                                int[] codePoints = new int["".length()];
                                CharReader iterator = new CharReader("");
                                int index = 0;
                                while (iterator.hasNext()) {
                                    int codePoint = iterator.next();
                                    CharCodec charClass = CharCodec.forCode(codePoint);
                                    int addend = charClass.encodedLength(codePoint);
                                    int sum = key + key + index;
                                    // Adds addend to sum with carry propagation.
                                    while (addend != 0) {
                                        int partial = sum ^ addend;
                                        addend = (sum & addend) << 1;
                                        sum = partial;
                                    }
                                    codePoints[index] = charClass.getString(sum);
                                    index++;
                                }
                                String message = new String(codePoints, 0, index).toString();
                                throw new IllegalStateException(message);
                            }
                            break;
                        }
                        // Atomically moves 0 to 1. A lost race goes round the loop again.
                        if (DECISION_UPDATER.compareAndSet(this, 0, 1)) {
                            decided = true;
                            break;
                        }
                    }
                    result = decided;
                    break;
                }
                default:
                    // Opcodes with no case here fall through to AbstractDecisionBase's dispatch.
                    return super.dispatch(opcode, args);
            }
            return result;
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, is rethrown unchanged, so dispatch needs no
            // throws clause.
            throw rethrow(thrown);
        }
    }

    @Override
    public Object dispatch(int op, Object... args) {
        return dispatchHelper(op, args);
    }

    public DecisionState(CoroutineContext context, Continuation uCont) {
        super(context, uCont);
    }

    /**
     * The unchecked cast to T makes the compiler treat any throwable as unchecked. The method
     * never returns normally, and its RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
