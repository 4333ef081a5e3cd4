package sdk.pendo.io.network.responses.converters.gson;

import okhttp3.MediaType;
import sdk.pendo.io.jvmtype.x;

/**
 * The SDK's Gson request body converter (Retrofit's GsonRequestBodyConverter): the JSON media type of the
 * bodies it writes, which ResponseHandler and BootstrapManager build their bodies with.
 */
public final class PendoGsonRequestBodyConverter {

    public static final x JSON_MEDIA_TYPE = new x(MediaType.get("application/json; charset=UTF-8"));

    private PendoGsonRequestBodyConverter() {
    }
}
