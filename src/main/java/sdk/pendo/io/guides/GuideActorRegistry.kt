package sdk.pendo.io.guides

import sdk.pendo.io.actions.GuidesManager
import sdk.pendo.io.models.GuideModel
import sdk.pendo.io.network.guides.GuideActor

/**
 * Maintains and controls all [GuideActor] instances and their lifecycle.
 */
class GuideActorRegistry {

    @JvmField
    val actorsByGuideId = HashMap<String, GuideActor>()

    fun getActorsByGuideId(): HashMap<String, GuideActor> = actorsByGuideId

    /**
     * Utility method to add a new [GuideActor].
     * Is responsible for registry of the [GuideActor] and the content preparation process.
     */
    fun prepareContent(model: GuideModel) {
        val actor = GuideActor(model, GuidesManager)
        actorsByGuideId[model.guideId] = actor
        val remover = ContentGuideRemover(this, model)
        model.status
            .a { status -> ContentReadyFilter.READY_FILTER(status) }
            .g()
            .a { status -> remover(status) }
        model.status.a({ removeActor(model) }, { removeActor(model) })
        actor.prepareGuideContent()
    }


    /**
     * Utility method to add a new [GuideActor].
     * Is responsible for registry of the [GuideActor] and the images preparation process.
     */
    fun prepareImages(model: GuideModel) {
        val actor = GuideActor(model, GuidesManager)
        actorsByGuideId[model.guideId] = actor
        val remover = ImagesGuideRemover(this, model)
        model.status
            .a { status -> ImagesReadyFilter.IMAGES_READY_FILTER(status) }
            .g()
            .a { status -> remover(status) }
        model.status.a({ removeActorByStatus(model) }, { removeActorByStatus(model) })
        actor.prepareGuideImages()
    }

    private fun removeActor(model: GuideModel) {
        actorsByGuideId.remove(model.guideId)
    }

    /**
     * Removes the [GuideActor] registered for this [GuideModel].
     */
    private fun removeActorByStatus(model: GuideModel) {
        actorsByGuideId.remove(model.guideId)
    }
}
