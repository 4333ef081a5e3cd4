/*
 * Unchecked SdkException subtype that only passes its message to the base.
 */
package sdk.pendo.io.exceptions

internal class DetailedException(message: String) : SdkException(message) {

    companion object
}
