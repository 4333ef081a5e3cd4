package sdk.pendo.io.network.interfaces;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

import sdk.pendo.io.jvmtype.c0;
import okhttp3.ResponseBody;
import sdk.pendo.io.l5.l;

/**
 * Sends analytics data (SendDataTask) and JWT session data (ResponseListener) to the URL the task
 * names, relative to the base URL that NetworkClient builds from the pnd_* settings; the backend
 * replacement (stubs/backend/SdkBackend) serves it.
 */
public interface AnalyticsData {

    @POST
    l<Response<ResponseBody>> send(@Url String url, @Body c0 body);

    @POST
    l<Response<ResponseBody>> send(@Url String url, @Body c0 body, @Header("jwt") String jwt,
            @Header("signingKeyName") String signingKeyName);
}
