package sdk.pendo.io.guides

import retrofit2.Response
import sdk.pendo.io.models.networkReponses.GuideContentResponse
import sdk.pendo.io.http.GetRequest
import sdk.pendo.io.http.Url

interface GuideContentApi {

    @GetRequest
    suspend fun fetchGuideContent(@Url url: String): Response<GuideContentResponse>
}
