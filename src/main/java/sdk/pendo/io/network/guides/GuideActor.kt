package sdk.pendo.io.network.guides

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import sdk.pendo.io.actions.GuidesManager
import sdk.pendo.io.models.ContentError
import sdk.pendo.io.models.ContentReady
import sdk.pendo.io.models.GuideModel
import sdk.pendo.io.models.Ready
import sdk.pendo.io.network.interfaces.NetworkClient

/**
 * Prepares one guide for display and reports each step on the guide's status, where
 * GuideActorRegistry waits for the guide to be ready: its content, fetched by the guide's id through the
 * SDK's guide service, is ready, then the guide; a guide that needs only its images is ready once the
 * content that holds them is. Without a service or an answer, the guide's content is in error.
 */
class GuideActor(private val model: GuideModel, guidesManager: GuidesManager) {

    fun prepareGuideContent() {
        fetchContent { model.status.a(ContentReady()); model.status.a(Ready()) }
    }

    fun prepareGuideImages() {
        fetchContent { model.status.a(Ready()) }
    }

    private fun fetchContent(ready: () -> Unit) = GlobalScope.launch {
        val answer = runCatching { NetworkClient.getApiService()?.fetchGuideContent(model.guideId) }.getOrNull()
        if (answer?.isSuccessful == true) ready() else model.status.a(ContentError())
    }
}
