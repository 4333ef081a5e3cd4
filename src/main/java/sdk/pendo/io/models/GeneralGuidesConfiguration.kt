package sdk.pendo.io.models

import sdk.pendo.io.actions.configurations.GuideCapping
import sdk.pendo.io.n0.c

internal open class GeneralGuidesConfiguration(@c("capping") val capping: GuideCapping = GuideCapping())
