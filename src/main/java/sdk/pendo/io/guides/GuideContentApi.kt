package sdk.pendo.io.guides

import retrofit2.Response
import sdk.pendo.io.models.networkReponses.StepsGuideContent
import retrofit2.http.GET as GetRequest
import retrofit2.http.Url

interface GuideContentApi {

    @GetRequest
    suspend fun fetchGuideContent(@Url url: String): Response<StepsGuideContent>
}
