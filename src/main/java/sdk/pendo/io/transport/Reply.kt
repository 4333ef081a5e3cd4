package sdk.pendo.io.transport

/**
 * What a download stream hands back. Its failures (FailureBase) are the errors/ objects that DownloadFlow
 * returns as a Reply, which other files name results.Outcome.FailureBase and results.OperationResult.FailureBase.
 * Written from those subclasses; the successful reply stays with DownloadFlow.
 */
abstract class Reply {
    abstract class FailureBase : Reply()
}
