/*
 * Declares a Dispatchable that also exposes a CancellationException for child job cancellation.
 */
package app.flow;

import java.util.concurrent.CancellationException;

public interface JobCancellable extends Dispatchable {
    CancellationException getChildJobCancellationCause();

    @Override
    Object dispatch(int op, Object... args);
}
