package sdk.pendo.io.models.networkReponses

import sdk.pendo.io.models.StepGuideModel
import sdk.pendo.io.n0.c

data class StepsGuideContentGuide(

    @field:c("guide")
    val guide: StepGuideModel

)
