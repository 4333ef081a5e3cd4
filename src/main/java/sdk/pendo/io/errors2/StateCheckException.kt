/*
 * IllegalStateException subtype taking only a message, with no overrides.
 */
package sdk.pendo.io.errors2

class StateCheckException (message: String) : IllegalStateException(message)
