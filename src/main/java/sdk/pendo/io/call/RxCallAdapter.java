package sdk.pendo.io.call;

import java.lang.reflect.Type;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Adapts a Retrofit call to the reactive type its service method declares (the SDK's Observable is l5.l) (CallAdapterFactory picks the
 * flags): the call runs when subscribed (on the scheduler, if one is given) and gives its body (a failed
 * response is an HttpException), its Response, or a CompletableType holding either the response or the error.
 */
final class RxCallAdapter<R> implements CallAdapter<R, Object> {
    private final Type responseType;
    private final Scheduler scheduler;
    private final boolean isAsync;
    private final boolean isResult;
    private final boolean isBody;
    private final boolean isFlowable;
    private final boolean isSingle;
    private final boolean isMaybe;
    private final boolean isCompletable;

    RxCallAdapter(Type responseType, Scheduler scheduler, boolean isAsync, boolean isResult, boolean isBody,
            boolean isFlowable, boolean isSingle, boolean isMaybe, boolean isCompletable) {
        this.responseType = responseType;
        this.scheduler = scheduler;
        this.isAsync = isAsync;
        this.isResult = isResult;
        this.isBody = isBody;
        this.isFlowable = isFlowable;
        this.isSingle = isSingle;
        this.isMaybe = isMaybe;
        this.isCompletable = isCompletable;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public Object adapt(Call<R> call) {
        Observable<Response<R>> responses = Observable.fromCallable(() -> call.clone().execute());
        if (isAsync && scheduler == null) {
            responses = responses.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        }
        Observable<?> observable;
        if (isResult) {
            observable = responses.map(response -> new CompletableType<>(response, null))
                    .onErrorReturn(error -> new CompletableType<R>(null, error));
        } else if (isBody) {
            observable = responses.filter(response -> {
                if (!response.isSuccessful()) {
                    throw new HttpException(response);
                }
                return response.body() != null;
            }).map(Response::body);
        } else {
            observable = responses;
        }
        if (scheduler != null) {
            observable = observable.subscribeOn(scheduler);
        }
        if (isFlowable) {
            return observable.toFlowable(BackpressureStrategy.LATEST);
        }
        if (isSingle) {
            return observable.singleOrError();
        }
        if (isMaybe) {
            return observable.singleElement();
        }
        if (isCompletable) {
            return observable.ignoreElements();
        }
        return new sdk.pendo.io.l5.l<>(observable);
    }
}
