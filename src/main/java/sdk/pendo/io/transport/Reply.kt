package sdk.pendo.io.transport

/**
 * What a download stream hands back. Its failures (FailureBase) are the errors/ objects that DownloadFlow
 * returns as a Reply, which other files name results.Outcome.FailureBase and results.OperationResult.FailureBase.
 * Written from those subclasses; a successful reply carries the headers and body that DownloadFlow read.
 */
abstract class Reply {
    abstract class FailureBase : Reply()

    class Success(val headers: Map<String, List<String>>, val body: ByteArray) : Reply()
}
