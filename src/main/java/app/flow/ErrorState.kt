package app.flow

/** The lock owner that [ErrorHandler] releases the mutex for. */
class ErrorState(@JvmField val value: Any?)
