package sdk.pendo.io.models.networkReponses

import com.google.gson.annotations.SerializedName as c

data class StepsGuideContent (
    @field:c("content")
    val content: StepsGuideContentGuide
)
