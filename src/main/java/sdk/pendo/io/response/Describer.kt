package sdk.pendo.io.response

/**
 * Describes an exception in the SDK's error and failure reports (errors/, failure/): its class and message,
 * as Throwable.toString gives them. Written from those callers.
 */
object Describer {
    @JvmStatic
    fun describe(exception: Throwable): String = exception.toString()
}

/** The same description, under the top-level name that ErrorReport, ErrorWrapper and RequestWrapper call. */
fun describe(exception: Throwable): String = Describer.describe(exception)
