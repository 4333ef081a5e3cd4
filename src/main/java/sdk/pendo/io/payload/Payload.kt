package sdk.pendo.io.payload

/** A request that failed, described like an exception in RequestWrapper's report. Written from that caller. */
open class Payload(message: String? = null) : Exception(message)
