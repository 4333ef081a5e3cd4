/*
 * Callback receiving the auth-token response, which may be null.
 */
package sdk.pendo.io.session

import sdk.pendo.io.network.interfaces.GetAuthToken

interface AuthTokenCallback {
    fun onAuthToken(response: GetAuthToken.GetAuthTokenResponse?)
}
