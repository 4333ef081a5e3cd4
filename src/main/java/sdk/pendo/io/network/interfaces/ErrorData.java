package sdk.pendo.io.network.interfaces;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import sdk.pendo.io.jvmtype.c0;
import okhttp3.ResponseBody;
import sdk.pendo.io.l5.l;

/**
 * Reports the SDK's errors (BootstrapManager.sendErrorData) as a JSON body.
 * The path is relative to the base URL that NetworkClient builds from the pnd_* settings; the backend
 * replacement (stubs/backend/SdkBackend) serves it.
 */
public interface ErrorData {

    @POST("errors")
    l<Response<ResponseBody>> send(@Body c0 body);
}
