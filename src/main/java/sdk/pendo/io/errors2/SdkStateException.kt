/*
 * An IllegalStateException subclass that carries only the given message text.
 */
package sdk.pendo.io.errors2

class SdkStateException(message: String) : IllegalStateException(message)
