/*
 * Maps the "guide" field inside "content" to a StepGuideModel, giving the second level of nesting.
 */
package sdk.pendo.io.models.networkReponses

import sdk.pendo.io.models.StepGuideModel
import com.google.gson.annotations.SerializedName

data class StepsGuideContentGuide(

    @field:SerializedName("guide")
    val guide: StepGuideModel

)
