package sdk.pendo.io.network.guides

import sdk.pendo.io.actions.GuidesManager
import sdk.pendo.io.models.ContentReady
import sdk.pendo.io.models.GuideModel
import sdk.pendo.io.models.Ready

/**
 * Prepares one guide for display and reports each step on the guide's status, where
 * GuideActorRegistry waits for the guide to be ready: its content is ready, then the guide; a
 * guide that needs only its images is ready once they are.
 */
class GuideActor(private val model: GuideModel, guidesManager: GuidesManager) {

    fun prepareGuideContent() {
        model.status.a(ContentReady())
        model.status.a(Ready())
    }

    fun prepareGuideImages() {
        model.status.a(Ready())
    }
}
