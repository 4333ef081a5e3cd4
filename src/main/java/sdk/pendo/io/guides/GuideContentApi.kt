/*
 * Declares a Retrofit suspend call that fetches step guide content from a full URL supplied per
 * request.
 */
package sdk.pendo.io.guides

import retrofit2.Response
import sdk.pendo.io.models.networkReponses.StepsGuideContent
import retrofit2.http.GET
import retrofit2.http.Url

interface GuideContentApi {

    @GET
    suspend fun fetchGuideContent(@Url url: String): Response<StepsGuideContent>
}
