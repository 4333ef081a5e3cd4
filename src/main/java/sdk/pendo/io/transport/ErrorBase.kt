package sdk.pendo.io.transport

/** Base of the transport's described errors (ErrorReport, ErrorWrapper, Idle, RequestWrapper). */
abstract class ErrorBase
