package sdk.pendo.io.errors

import sdk.pendo.io.transport.Reply.FailureBase

/** A reply whose body could not be read for an unspecified reason (DownloadFlow). */
object UnspecifiedBodyError : FailureBase()
