/*
 * Suspending step of a channel-backed transform. It receives one element from a channel, runs a
 * three-argument transform on it with a fixed base value, and emits the result to a collector. The
 * work runs as a resumable state machine keyed on label: 0 starts the receive, 1 resumes after it,
 * 2 after the transform and 3 after the emit. create builds a fresh copy bound to a new
 * continuation, and invoke creates such a copy and runs it. Every throwable leaves unchanged
 * through sneakyThrow.
 */
package app.flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.channels.ChannelResult;
import kotlinx.coroutines.flow.FlowCollector;

@SuppressWarnings("unchecked")
public final class TransformLambda2 extends SuspendLambdaBase implements Function2 {

    int label;
    Object L$0;
    /**
     * Source polled with receiveResult; its results arrive as ChannelResult values.
     */
    final CoroutineJob flow;
    final FlowCollector collector;
    final Function3 transform;
    /**
     * Passed unchanged as the first argument of every transform call.
     */
    final Object base;

    public TransformLambda2(CoroutineJob flow, FlowCollector collector, Function3 transform, Object base, Continuation continuation) {
        super(2, continuation);
        this.flow = flow;
        this.collector = collector;
        this.transform = transform;
        this.base = base;
    }

    private Object dispatchInternal(int opcode, Object... args) {
        try {
            int route = opcode % (0x3a11b7a ^ SeedState.getSeed());
            Object out;
            switch (route) {
                case 2: {
                    Object value = args[0];
                    Continuation continuation = (Continuation) args[1];
                    // The first argument is ignored; the copy shares all captured fields and
                    // starts at label 0.
                    out = new TransformLambda2(flow, collector, transform, base, continuation);
                    break;
                }
                case 5: {
                    // State machine: receive from the channel, transform the element, emit it
                    Object result = args[0];
                    // out holds the suspension marker until the end, so any bare break out of the
                    // state machine returns COROUTINE_SUSPENDED to the caller.
                    out = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    int state = this.label;
                    emitted: {
                        FlowCollector target;
                        transformed: {
                            Object received;
                            if (state != 0) {
                                if (state != 1) {
                                    if (state != 2) {
                                        if (state != 3) {
                                            int seed;
                                            // Any label outside 0 to 3 means the machine was
                                            // resumed in a state it never sets.
                                            throw new IllegalStateException(MessageDecoder.decode("",
                                                    (short) (KeyProvider.provide() ^ 0x58ba),
                                                    (short) (~25409 & (seed = KeyProvider.provide()) | ~seed & 0x6341)));
                                        }
                                        // After a suspended emit, only the resume result is left
                                        // to check before returning Unit.
                                        ResultKt.throwOnFailure(result);
                                        break emitted;
                                    }
                                    // The collector was saved in L$0 before the transform
                                    // suspended and is restored here.
                                    target = (FlowCollector) L$0;
                                    ResultKt.throwOnFailure(result);
                                    break transformed;
                                }
                                ResultKt.throwOnFailure(result);
                                received = ((ChannelResult) result).unbox_impl();
                            } else {
                                ResultKt.throwOnFailure(result);
                                CoroutineJob channel = flow;
                                // label is set before receiveResult is called, so a receive that
                                // suspends resumes into state 1.
                                this.label = 1;
                                received = channel.receiveResult(this);
                                if (received == out) {
                                    break;
                                }
                            }
                            target = collector;
                            if (received instanceof ClosedResult) {
                                Throwable e = ChannelResult.exceptionOrNull_impl(received);
                                // A closed result with no cause aborts the flow with
                                // FlowAbortedException; a closed result with a cause rethrows that
                                // cause.
                                throw e == null ? new FlowAbortedException(target) : e;
                            }
                            Function3 function = transform;
                            Object value = base;
                            // NullMarker.VALUE stands for a null element in the channel and is
                            // turned back into null before the transform sees it.
                            Object element = received == NullMarker.VALUE ? null : received;
                            // The collector is kept in a field because locals are lost when the
                            // transform suspends and this method returns.
                            L$0 = target;
                            this.label = 2;
                            result = function.invoke(value, element, this);
                            if (result == out) {
                                break;
                            }
                        }
                        // L$0 is cleared before emitting, so the continuation no longer refers to
                        // the collector.
                        L$0 = null;
                        this.label = 3;
                        if (target.emit(result, this) == out) {
                            break;
                        }
                    }
                    out = Unit.INSTANCE;
                    break;
                }
                case 1953: {
                    Object receiver = args[0];
                    Object continuation = args[1];
                    // The receiver must be Unit or the cast throws ClassCastException; the new
                    // copy runs at once from label 0.
                    out = ((TransformLambda2) create((Unit) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
                    break;
                }
                default:
                    return super.dispatch(route, args);
            }
            return out;
        } catch (Throwable thrown) {
            // Nothing is wrapped, so callers see the original exception type, checked or not.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return (Continuation) dispatchInternal(91404, o, continuation);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return dispatchInternal(288081, o, o1);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        return dispatchInternal(131147, o);
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        return dispatchInternal(opcode, args);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception leave without a throws clause; the
        // return type exists only so callers can write throw.
        throw (T) thrown;
    }

}
