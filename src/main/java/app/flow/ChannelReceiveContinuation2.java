/*
 * Receive-side waiter for a channel. It holds a cancellable continuation and resumes it with a
 * received value, a closed notice or a failure, depending on mode. With mode 1, results are boxed
 * as ChannelResult values, so closing resumes normally; any other mode resumes a close with an
 * exception. tryResumeReceive claims the resumption and returns the resume token, and
 * completeResumeReceive then finishes it, so the two must be called in that order. Opcodes are
 * reduced by a seed-derived modulus, and unmatched routes go to AbstractChannelSlot.
 */
package app.flow;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImplKt;
import kotlinx.coroutines.DebugKt;
import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.channels.ChannelResult;

@SuppressWarnings("unchecked")
public class ChannelReceiveContinuation2 extends AbstractChannelSlot {
    /**
     * The waiting receiver; every outcome of this slot is delivered by resuming it.
     */
    public final CancellableContinuation continuation;
    /**
     * 1 selects ChannelResult-wrapped delivery; any other value delivers raw elements and fails
     * the receiver on close.
     */
    public final int mode;

    public ChannelReceiveContinuation2(CancellableContinuation continuation, int mode) {
        this.continuation = continuation;
        this.mode = mode;
    }

    private Object dispatchInternal(int opcode, Object... args) {
        Object result = null;
        int route = opcode % (0x3a11b7a ^ SeedState.getSeed());
        switch (route) {
            case 15: {
                // Channel closed: mode 1 resumes with a closed result, otherwise with the receive exception
                ClosedState closed = (ClosedState) args[0];
                if (mode == 1) {
                    continuation.resumeWith(Result.constructor_impl(ChannelResult.box_impl(ChannelResult.Companion.closed_JP2dKIU(closed.cause))));
                    break;
                }
                Continuation cont = continuation;
                // The exception comes from the closed state's own dispatch route and is delivered
                // as a failed Result, so the receiver throws when it resumes.
                cont.resumeWith(Result.constructor_impl(ResultKt.createFailure((Throwable) closed.dispatch(111291))));
                break;
            }
            case 16:
                // Wraps the received value for mode 1
                result = args[0];
                if (mode == 1) {
                    result = ChannelResult.box_impl(ChannelResult.Companion.success_JP2dKIU(result));
                }
                break;
            case 3725: {
                StringBuilder builder = new StringBuilder();
                int seed = SeedState.getSeed();
                int seed1 = SeedState.getSeed();
                // Builds the debug text from a decoded prefix, this object's hex identity, more
                // decoded text, the mode and a closing bracket.
                StringBuilder prefix = builder.append(TextDecoder.decode("",
                        (short) ((seed | 0x4441) & (~seed | ~17473)), (short) ((seed1 | 0x6ff0) & (~seed1 | ~28656))))
                        .append(DebugStringsKt.getHexAddress(this));
                int seed2 = SeedState.getSeed();
                short key = (short) (~3308 & seed2 | ~seed2 & 0xcec);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int code = reader.nextChar();
                    CharacterCode charCode = CharacterCode.getInstance(code);
                    int carry = charCode.toValue(code);
                    // sum starts as key plus count, because (a&b)+(a|b) equals a+b, and the carry
                    // loop then adds the character value bit by bit: key 5, count 1 and value 2
                    // give 8.
                    int sum = (key & count) + (key | count);
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (sum & carry) << 1;
                        sum = partial;
                    }
                    codes[count] = charCode.fromValue(sum);
                    int step = 1;
                    // This carry loop adds one to count, so count 1 passes through 0 with carry 2
                    // and settles on 2.
                    while (step != 0) {
                        int partial = count ^ step;
                        step = (count & step) << 1;
                        count = partial;
                    }
                }
                result = prefix.append(new String(codes, 0, count)).append(mode).append(']').toString();
                break;
            }
            case 3942: {
                Object value = args[0];
                // The library resume token is passed back unchanged, so this route relies on
                // tryResume having already claimed the continuation.
                continuation.completeResume(CancellableContinuationImplKt.RESUME_TOKEN);
                break;
            }
            case 3955: {
                Object value = args[0];
                CancellableCont otherCont = (CancellableCont) args[1];
                CancellableContinuation cont = continuation;
                // Route 43730 produces the value to resume with and route 202688 the callback
                // passed as onCancellation, and both go through this object's dispatch.
                Object wrapped = dispatch(43730, value);
                result = null;
                Object token = cont.tryResume(wrapped, otherCont != null ? otherCont.token : null,
                        (Function1) dispatch(202688, value));
                // A null token means the continuation was already resumed or cancelled, so null is
                // returned and otherCont is not touched.
                if (token == null) {
                    break;
                }
                if (DebugKt.getASSERTIONS_ENABLED()
                        && token != CancellableContinuationImplKt.RESUME_TOKEN) {
                    throw new AssertionError();
                }
                // otherCont is notified only after this slot has won the resumption.
                if (otherCont != null) {
                    otherCont.dispatch(262288);
                }
                result = CancellableContinuationImplKt.RESUME_TOKEN;
                break;
            }
            default:
                return super.dispatch(route, args);
        }
        return result;
    }

    @Override
    public String toString() {
        // This constant selects a case only after the seed-derived reduction in dispatchInternal.
        return (String) dispatchInternal(329593);
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        return dispatchInternal(opcode, args);
    }

    @Override
    public void completeResumeReceive(Object value) {
        dispatchInternal(206616, value);
    }

    @Override
    public ContextMarker tryResumeReceive(Object value, CancellableCont otherCont) {
        // A non-null result means the caller must follow with completeResumeReceive.
        return (ContextMarker) dispatchInternal(369563, value, otherCont);
    }
}
