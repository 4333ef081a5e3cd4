package sdk.pendo.io.network.interfaces;

import retrofit2.Response;
import retrofit2.http.GET;

import sdk.pendo.io.l5.l;
import sdk.pendo.io.models.InitModel;

/**
 * The SDK's init request (BootstrapManager.initSdk): the app's configuration for this SDK.
 * The path is relative to the base URL that NetworkClient builds from the pnd_* settings; the backend
 * replacement (stubs/backend/SdkBackend) serves it.
 */
public interface Init {

    @GET("init")
    l<Response<InitModel>> initSdk();
}
