/*
 * Gives a guide status with hasError set to true, while its sendError is empty, so no report is
 * sent.
 */
package sdk.pendo.io.models

import sdk.pendo.io.actions.PendoCommandParameterInjector

internal class ErrorSent : GuideStatus() {

    override val status: Int = GuideStatus.ERROR_SENT

    override val hasError: Boolean = true

    override fun sendError(guide: GuideModel, pcpi: PendoCommandParameterInjector) {}

}
