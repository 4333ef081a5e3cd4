package sdk.pendo.io.results

/** A key lookup's result; its errors (UnspecifiedKeyError, KeyedFailure) extend ErrorBase. */
abstract class KeyResult {
    abstract class ErrorBase : KeyResult()
}
