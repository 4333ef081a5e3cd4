/*
 * A plain Exception subclass that carries only the given message.
 */
package sdk.pendo.io.errors2

class SdkException(message: String) : Exception(message)
