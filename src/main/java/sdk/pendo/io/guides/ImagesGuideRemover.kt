/*
 * Callable that deletes this guide's entry from the registry's actor map.
 */
package sdk.pendo.io.guides

import sdk.pendo.io.models.GuideModel
import sdk.pendo.io.models.GuideStatus

class ImagesGuideRemover(
    @JvmField val registry: GuideActorRegistry,
    @JvmField val guide: GuideModel): (GuideStatus) -> Unit {
    /**
     * Whatever status arrives, the guide id is removed, and an absent id leaves the map unchanged.
     */
    override fun invoke(status: GuideStatus) {
        registry.getActorsByGuideId().remove(guide.guideId)
    }
}
