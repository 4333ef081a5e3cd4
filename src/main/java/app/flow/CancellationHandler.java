/*
 * Links a job's cancellation to a cancellable continuation: one branch asks the continuation for
 * its cancellation cause, given a JobSupport fetched through a further dispatch, and passes that
 * cause to its parent-cancelled hook. Every entry point, invoke and dispatch alike, goes through
 * handle. Handle reduces the token modulo a seed-derived divisor and switches on the remainder.
 * Remainders it does not match go to JobCancellingNode's dispatch.
 */
package app.flow;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.JobSupport;

public final class CancellationHandler extends JobCancellingNode {
    /**
     * Continuation that gets the parent-cancelled notice; set once in the constructor.
     */
    public final CancellableContinuationImpl jobHandle;

    public CancellationHandler(CancellableContinuationImpl jobHandle) {
        this.jobHandle = jobHandle;
    }

    @Override
    public Object invoke(Object obj) {
        return (Object) handle(113224, obj);
    }

    @Override
    public Object dispatch(int n, Object... args) {
        return handle(n, args);
    }

    private Object handle(int n, Object... args) {
        Unit unit = null;
        // The remainder, not the raw token, picks the branch, so each token constant only reaches
        // its branch under the seed it was chosen for.
        int index = n % (0x3a11b7a ^ SeedState.getSeed());
        switch (index) {
            case 14:
                CancellableContinuationImpl jobHandle = this.jobHandle;
                // Hands the cause derived from this node's job over to the handle.
                jobHandle.parentCancelled$kotlinx_coroutines_core(jobHandle.getContinuationCancellationCause((JobSupport) dispatch(39755)));
                break;
            case 1952:
                // Forwards the single Throwable argument under a second token, then returns Unit
                // as a Unit-returning Kotlin function must.
                dispatch(202688, (Throwable) args[0]);
                unit = Unit.INSTANCE;
                break;
            default:
                // Passes the reduced index, not the original token, to the superclass.
                return super.dispatch(index, args);
        }
        // The cancellation branch leaves unit null, so that path returns null rather than Unit.
        return unit;
    }
}
