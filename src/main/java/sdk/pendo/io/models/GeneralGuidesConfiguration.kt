package sdk.pendo.io.models

import sdk.pendo.io.actions.configurations.GuideCapping
import com.google.gson.annotations.SerializedName as c

internal open class GeneralGuidesConfiguration(@c("capping") val capping: GuideCapping = GuideCapping())
