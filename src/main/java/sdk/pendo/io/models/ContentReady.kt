/*
 * Marks a guide whose content is ready; its sendError is empty, so nothing is reported.
 */
package sdk.pendo.io.models

import sdk.pendo.io.actions.PendoCommandParameterInjector

internal class ContentReady : GuideStatus() {

    override val status: Int = GuideStatus.CONTENT_READY

    override fun sendError(guide: GuideModel, pcpi: PendoCommandParameterInjector) {}

}
