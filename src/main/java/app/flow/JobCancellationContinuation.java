/*
 * Continuation handle tied to a JobSupport job. It works out which cause to report when its waiter
 * is cancelled, preferring the job's own state over the parent's. A second route builds a string
 * by decoding characters with a seed-derived key.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.JobSupport;

public final class JobCancellationContinuation extends JobHandle {
    public final JobSupport job;

    public JobCancellationContinuation(Continuation continuation, JobSupport job) {
        // The second constructor argument is fixed at 1 for every instance.
        super(continuation, 1);
        this.job = job;
    }

    private Object dispatchInternal(int opcode, Object... args) {
        int route = opcode % (0x3a11b7a ^ SeedState.getSeed());
        Object result;
        switch (route) {
            case 10: {
                // Cancellation cause: the job's root cause, then its failure, then the parent's exception
                CancellableJob parent = (CancellableJob) args[0];
                // The state is read once, so all three checks see the same snapshot even if the
                // job changes meanwhile.
                Object jobState = job.getState$kotlinx_coroutines_core();
                if (jobState instanceof CompletedValue) {
                    result = (Throwable) ((CompletedValue) jobState).cause;
                    // A completed value with a null cause falls through to the Failure check and
                    // then to the parent.
                    if (result != null) {
                        break;
                    }
                }
                if (jobState instanceof Failure) {
                    result = ((Failure) jobState).exception;
                    break;
                }
                result = parent.getCancellationException();
                break;
            }
            case 12: {
                int seed = ConstantJuggler.provide();
                short key = (short) (~26768 & seed | ~seed & 0x6890);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int code = reader.nextChar();
                    CharacterCode charCode = CharacterCode.getInstance(code);
                    // (~count&key)|(~key&count) is count XOR key, so count 2 with key 5 subtracts
                    // 7 from the character value.
                    codes[count] = charCode.fromValue(charCode.toValue(code) - (~count & key | ~key & count));
                    count++;
                }
                result = new String(codes, 0, count);
                break;
            }
            default:
                // Other routes go to JobHandle with the reduced route.
                return super.dispatch(route, args);
        }
        return result;
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        return dispatchInternal(opcode, args);
    }
}
