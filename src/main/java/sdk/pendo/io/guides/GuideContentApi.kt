package sdk.pendo.io.guides

import retrofit2.Response
import sdk.pendo.io.models.networkReponses.StepsGuideContent
import sdk.pendo.io.http.GetRequest
import sdk.pendo.io.http.Url

interface GuideContentApi {

    @GetRequest
    suspend fun fetchGuideContent(@Url url: String): Response<StepsGuideContent>
}
