package sdk.pendo.io.listeners

import sdk.pendo.io.network.interfaces.GetAuthToken
import sdk.pendo.io.session.AuthTokenCallback

/**
 * Told of each access-token response; as an [AuthTokenCallback] it is registered where the
 * session's token responses are handed out (BootstrapManager.addListener).
 */
interface AuthTokenListener : AuthTokenCallback {
    fun onAuthTokenResponse(authTokenResponse: GetAuthToken.GetAuthTokenResponse?)

    override fun onAuthToken(response: GetAuthToken.GetAuthTokenResponse?) {
        onAuthTokenResponse(response)
    }
}
