/*
 * Pairs an activation with an optional step location and collects the guide ids attached to it.
 */
package sdk.pendo.io.actions

import sdk.pendo.io.models.ActivationModel
import sdk.pendo.io.models.StepLocationModel

class `ActivationManager$Trigger`(
    val activation: ActivationModel,
    val location: StepLocationModel?
) {
    /**
     * LinkedHashSet drops duplicate ids and keeps insertion order; removing an absent id changes
     * nothing.
     */
    val guideIds: MutableSet<String> = LinkedHashSet()

    fun addGuideId(guideId: String) {
        guideIds.add(guideId)
    }

    fun removeGuideId(guideId: String) {
        guideIds.remove(guideId)
    }
}
