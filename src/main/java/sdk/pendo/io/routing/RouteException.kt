/*
 * Uses the first connection IOException as the cause, attaches later ones to it as suppressed, and
 * tracks the latest.
 */
package sdk.pendo.io.routing

import java.io.IOException

class RouteException(
    val firstConnectException: IOException
) : RuntimeException(firstConnectException) {
    var lastConnectException: IOException = firstConnectException

    fun addConnectException(e: IOException) {
        firstConnectException.addSuppressed(e)
        lastConnectException = e
    }
}
