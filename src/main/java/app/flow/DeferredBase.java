package app.flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.selects.SelectClause1;

// Written from its subclass (DeferredImpl): a coroutine whose result is awaited, over the served
// AbstractCoroutine, with the members of the served Deferred that its subclass implements. The old-form select registration runs the block with the value once
// the deferred completes, if the select takes this clause (its dispatch code 365573, true for the first clause only),
// and hands its result, or the deferred's failure, to the select through its dispatch code 1. Other
// dispatch codes give null.
public abstract class DeferredBase extends AbstractCoroutine<Object> {
    public DeferredBase(CoroutineContext parentContext, boolean initParentJob, boolean active) {
        super(parentContext, initParentJob, active);
    }

    public Object await(Continuation continuation) {
        return awaitInternal((Continuation<Object>) continuation);
    }

    public Object getCompleted() {
        return getCompletedInternal$kotlinx_coroutines_core();
    }

    @SuppressWarnings("unchecked")
    public SelectClause1<Object> getOnAwait() {
        return (SelectClause1<Object>) getOnAwaitInternal();
    }

    @SuppressWarnings("unchecked")
    public void registerSelectClause1Internal$kotlinx_coroutines_core(Dispatchable select, Function2 block) {
        invokeOnCompletion(cause -> {
            if (!(Boolean) select.dispatch(365573)) {
                return Unit.INSTANCE;
            }
            if (cause != null) {
                select.dispatch(1, ResultKt.createFailure(cause));
                return Unit.INSTANCE;
            }
            ContinuationKt.startCoroutine((Function2<Object, Continuation<? super Object>, Object>) block,
                    getCompleted(), new Continuation<Object>() {
                        @Override
                        public CoroutineContext getContext() {
                            return DeferredBase.this.getContext();
                        }

                        @Override
                        public void resumeWith(Object result) {
                            select.dispatch(1, result);
                        }
                    });
            return Unit.INSTANCE;
        });
    }

    public Object dispatch(int id, Object... args) {
        return null;
    }
}
