/*
 * Child job built on JobSupport: the constructor links it under the given parent job, and every
 * call that reaches νǗ is routed into dispatch, which maps a seed-reduced code to a JobSupport
 * operation or hands it back to the superclass.
 */
package app.flow;

import kotlinx.coroutines.Job;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.JobSupport;

public final class JobImpl extends JobSupport implements Selector, Waiter {
    public JobImpl(Job job) {
        super(true);
        initParentJob(job);
    }

    /**
     * Codes 3953 and 3965 both finish through makeCompleting, the second after wrapping the
     * throwable in a Failure; 3932 registers a select clause and returns null.
     */
    private Object dispatch(int i, Object... objArr) {
        Handle handle;
        Function2 function2;
        int seed = i % (0x3a11b7a ^ ConstantsA.getSeed());
        switch (seed) {
            case 15:
                return true;
            case 3932:
                handle = (Handle) objArr[0];
                function2 = (Function2) objArr[1];
                registerSelectClause1Internal$kotlinx_coroutines_core(handle, function2);
                return null;
            case 3953:
                Object obj = objArr[0];
                return makeCompleting$kotlinx_coroutines_core(obj);
            case 3962:
                return getCompletedInternal$kotlinx_coroutines_core();
            case 3965:
                Throwable th = (Throwable) objArr[0];
                return makeCompleting$kotlinx_coroutines_core(new Failure(th, false, 2, null));
            case 3966:
                Continuation continuation = (Continuation) objArr[0];
                Object awaitInternal$kotlinx_coroutines_core = awaitInternal$kotlinx_coroutines_core(continuation);
                // The value from this call is discarded; the result of awaitInternal, which may be
                // the suspension marker, is returned unchanged.
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                return awaitInternal$kotlinx_coroutines_core;
            default:
                return super.νǗ(seed, objArr);
        }
    }

    @Override // kotlinx.coroutines.JobSupport
    public boolean getOnCancelComplete$kotlinx_coroutines_core() {
        return ((Boolean) dispatch(286143, new Object[0])).booleanValue();
    }

    @Override // kotlinx.coroutines.JobSupport
    public Object νǗ(int i, Object... objArr) {
        return dispatch(i, objArr);
    }
}
