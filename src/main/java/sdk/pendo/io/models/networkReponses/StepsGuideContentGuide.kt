package sdk.pendo.io.models.networkReponses

import sdk.pendo.io.models.StepGuideModel
import com.google.gson.annotations.SerializedName as c

data class StepsGuideContentGuide(

    @field:c("guide")
    val guide: StepGuideModel

)
