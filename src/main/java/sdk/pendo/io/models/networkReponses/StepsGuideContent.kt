/*
 * Maps the JSON object's "content" field to the wrapper that holds the step guide.
 */
package sdk.pendo.io.models.networkReponses

import com.google.gson.annotations.SerializedName

data class StepsGuideContent (
    @field:SerializedName("content")
    val content: StepsGuideContentGuide
)
