/*
 * NullPointerException subtype built from a message only, adding nothing.
 */
package sdk.pendo.io.errors2

class NullValueException(message: String) : NullPointerException(message)
