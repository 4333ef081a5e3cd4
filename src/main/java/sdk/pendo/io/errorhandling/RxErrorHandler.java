package sdk.pendo.io.errorhandling;

import io.reactivex.rxjava3.functions.Consumer;

import sdk.pendo.io.logging.PendoLogger;

/** The reactive streams' last-resort error handler: an error no subscriber took is logged. */
public final class RxErrorHandler implements Consumer<Throwable> {
    @Override
    public void accept(Throwable error) {
        PendoLogger.e(error, error == null ? null : error.getMessage());
    }
}
