/*
 * IllegalStateException subtype taking only a message, adding no fields.
 */
package sdk.pendo.io.errors2

class StateViolationException(message: String) : IllegalStateException(message)
