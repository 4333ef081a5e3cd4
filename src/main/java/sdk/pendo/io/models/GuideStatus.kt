package sdk.pendo.io.models

import sdk.pendo.io.actions.PendoCommandParameterInjector

/**
 * Where a guide stands on its way to display, as GuideActor reports it on the guide's status stream.
 * Its kinds are the status models of this package; a kind that means the guide won't be seen sends
 * that error through [PendoCommandParameterInjector].
 */
sealed class GuideStatus {

    abstract val status: Int

    open val hasError: Boolean = false

    abstract fun sendError(guide: GuideModel, pcpi: PendoCommandParameterInjector)

    companion object {
        const val CONTENT_NOT_READY = 0
        const val CONTENT_READY = 1
        const val CONTENT_ERROR = 2
        const val READY = 3
        const val ERROR_SENT = 4
        const val CANCELLED = 5
        const val COMPLETED = 6
    }
}
