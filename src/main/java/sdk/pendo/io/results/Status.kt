package sdk.pendo.io.results

/** A crypto operation's status; its errors (PayloadWrapper) extend ErrorBase. */
abstract class Status {
    abstract class ErrorBase : Status()
}
