/*
 * Predicate that passes a status only when its status field equals GuideStatus.READY.
 */
package sdk.pendo.io.guides

import sdk.pendo.io.models.GuideStatus

class ImagesReadyFilter : (GuideStatus) -> Boolean {
    companion object {
        /**
         * Stateless, so a single shared instance suffices.
         */
        @JvmField
        val IMAGES_READY_FILTER = ImagesReadyFilter()
    }

    override fun invoke(status: GuideStatus): Boolean {
        return status.status == GuideStatus.READY
    }
}
