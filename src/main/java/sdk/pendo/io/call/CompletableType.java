package sdk.pendo.io.call;

import retrofit2.Response;

/**
 * A call's outcome as a value: its response, or the error that stopped it. CallAdapterFactory adapts
 * calls declared to return an Observable (or Flowable, Single, Maybe) of this type; RxCallAdapter makes them.
 */
public final class CompletableType<T> {
    public final Response<T> response;
    public final Throwable error;

    CompletableType(Response<T> response, Throwable error) {
        this.response = response;
        this.error = error;
    }
}
