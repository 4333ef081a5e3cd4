package sdk.pendo.io.model

/**
 * The outcome of a signature check. Its failures are failure/'s objects: MarkerResult (a BaseResult) and
 * AlgorithmFailure and SignatureFailure (ErrorResults, which carry the exception). Written from those subclasses.
 */
abstract class VerificationResult {
    abstract class Failure : VerificationResult() {
        abstract class BaseResult : Failure()
        abstract class ErrorResult : Failure()
    }
}
