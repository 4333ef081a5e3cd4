package sdk.pendo.io.models

import sdk.pendo.io.event.EventTracker
import sdk.pendo.io.k6.a

/**
 * A guide the SDK holds: its id, its steps in order, the carousel (if any) that each of its steps belongs to, its
 * preparation status (GuideActor reports each [GuideStatus] on it) and the tracker that its
 * analytics events go through. Written from its callers.
 */
class GuideModel @JvmOverloads constructor(
    val guideId: String,
    private val stepCarouselIds: Map<String, String> = emptyMap(),
    val stepIds: List<String> = emptyList()
) {

    val status: a<GuideStatus> = a.o()

    var tracker: EventTracker? = null

    fun getGuideStepCarouselId(stepId: String): String? = stepCarouselIds[stepId]
}
