/*
 * Marks a guide as completed; its sendError is empty, so nothing is reported.
 */
package sdk.pendo.io.models

import sdk.pendo.io.actions.PendoCommandParameterInjector

internal class Completed : GuideStatus() {

    override val status: Int = GuideStatus.COMPLETED

    override fun sendError(guide: GuideModel, pcpi: PendoCommandParameterInjector) {}

}
