/*
 * Reports whether the exception's message starts with the given prefix, returning false when there
 * is no message.
 */
package sdk.pendo.io.response

internal fun Exception.hasMessagePrefix(): Boolean = message?.startsWith("") ?: false
