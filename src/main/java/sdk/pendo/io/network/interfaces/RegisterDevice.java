package sdk.pendo.io.network.interfaces;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import sdk.pendo.io.jvmtype.c0;
import sdk.pendo.io.l5.l;
import sdk.pendo.io.models.networkReponses.RegisterDeviceResponse;

/**
 * Registers the device (BootstrapManager.register) with its device data as the JSON body.
 * The path is relative to the base URL that NetworkClient builds from the pnd_* settings; the backend
 * replacement (stubs/backend/SdkBackend) serves it.
 */
public interface RegisterDevice {

    @POST("device")
    l<Response<RegisterDeviceResponse>> registerDevice(@Body c0 body);
}
