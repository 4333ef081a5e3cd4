/*
 * Marks a guide whose content is not ready; sendError reports it as not seen, without overriding
 * hasError.
 */
package sdk.pendo.io.models

import sdk.pendo.io.actions.PendoCommandParameterInjector

internal class ContentNotReady : GuideStatus() {

    override val status: Int = GuideStatus.CONTENT_NOT_READY

    override fun sendError(guide: GuideModel, pcpi: PendoCommandParameterInjector) {
        pcpi.handleGuideNotSeenContentNotReady(guide)
    }

}
