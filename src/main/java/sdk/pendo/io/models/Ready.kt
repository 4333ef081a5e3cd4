/*
 * Marks a guide as ready: reports the READY status and sends no error.
 */
package sdk.pendo.io.models

import sdk.pendo.io.actions.PendoCommandParameterInjector

class Ready : GuideStatus() {
    override val status: Int = READY

    override fun sendError(guide: GuideModel, pcpi: PendoCommandParameterInjector) {}
}
