/*
 * Marks a guide whose content failed: it sets hasError and reports the guide through the
 * content-error not-seen handler.
 */
package sdk.pendo.io.models

import sdk.pendo.io.actions.PendoCommandParameterInjector

internal class ContentError : GuideStatus() {

    override val status: Int = GuideStatus.CONTENT_ERROR

    override val hasError: Boolean = true

    override fun sendError(guide: GuideModel, pcpi: PendoCommandParameterInjector) {
        pcpi.handleGuideNotSeenContentError(guide)
    }

}
