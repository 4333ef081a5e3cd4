/*
 * IOException subtype built from a message only, adding no behavior.
 */
package sdk.pendo.io.errors2

import java.io.IOException

class IoFailureException(message: String) : IOException(message)
