package sdk.pendo.io.network.interfaces;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;

/**
 * The backend's access-token request (BootstrapManager refreshes the session's token with it) and
 * its response: the signed access token and the metadata fields that events promote.
 */
public interface GetAuthToken {

    @GET("auth/token")
    sdk.pendo.io.l5.l<Response<GetAuthTokenResponse>> getAccessTokenSigned();

    class GetAuthTokenResponse {
        public String accessToken;
        public List<String> promotedMetadataFields;

        public List<String> getPromotedMetadataFields() {
            return promotedMetadataFields;
        }
    }
}
