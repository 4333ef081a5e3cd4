/*
 * Open unchecked exception for the SDK, built only from a message.
 */
package sdk.pendo.io.exceptions

internal open class SdkException : RuntimeException {

    constructor(message:String) : super(message)

    companion object
}
