package app.flow

// Written from its caller (StateRestorer's callSafely): the failure of a handler called for an element,
// carrying its cause; later failures are added to it as suppressed.
class HandlerException(message: String, cause: Throwable) : RuntimeException(message, cause)
