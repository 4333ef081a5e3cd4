/*
 * Gson-mapped guide settings whose "capping" field defaults to a new GuideCapping.
 */
package sdk.pendo.io.models

import sdk.pendo.io.actions.configurations.GuideCapping
import com.google.gson.annotations.SerializedName

internal open class GeneralGuidesConfiguration(@SerializedName("capping") val capping: GuideCapping = GuideCapping())
