package sdk.pendo.io.network.interfaces;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import sdk.pendo.io.l5.l;

/**
 * The session's setup request (SessionSetupTask) and the debug data it sends (DebugDataTask).
 * The paths are relative to the base URL that NetworkClient builds from the pnd_* settings; the backend
 * replacement (stubs/backend/SdkBackend) serves them.
 */
public interface SetupProcess {

    @POST("session")
    l<Response<ResponseBody>> send(@Body RequestBody request);

    @POST("debug")
    l<Response<ResponseBody>> sendDebugData(@Body RequestBody body);
}
