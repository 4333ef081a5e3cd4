/*
 * Holds a device registration reply: an id, an error code and an optional error message.
 */
package sdk.pendo.io.models.networkReponses

data class RegisterDeviceResponse(
    var id: Int = 0,
    var errorId: Int = 0,
    var errorMessage: String? = null
)
