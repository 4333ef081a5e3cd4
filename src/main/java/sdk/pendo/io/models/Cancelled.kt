/*
 * Marks a guide as cancelled; its sendError is empty, so nothing is reported.
 */
package sdk.pendo.io.models

import sdk.pendo.io.actions.PendoCommandParameterInjector

internal class Cancelled : GuideStatus() {

    override val status: Int = GuideStatus.CANCELLED

    override fun sendError(guide: GuideModel, pcpi: PendoCommandParameterInjector) {}

}
