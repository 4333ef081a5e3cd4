package sdk.pendo.io.errors

/** A failure the SDK raises itself (as opposed to one thrown by the platform or a library). */
open class SdkError(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
