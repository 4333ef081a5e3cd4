package sdk.pendo.io.models.networkReponses

import sdk.pendo.io.n0.c

data class StepsGuideContent (
    @field:c("content")
    val content: StepsGuideContentGuide
)
