/*
 * Predicate that accepts a status only when its status field equals GuideStatus.READY.
 */
package sdk.pendo.io.guides

import sdk.pendo.io.models.GuideStatus

class ContentReadyFilter : (GuideStatus) -> Boolean {

    companion object {
        /**
         * The filter holds no state, so one shared instance can be reused.
         */
        @JvmField
        val READY_FILTER: ContentReadyFilter = ContentReadyFilter()
    }

    override fun invoke(status: GuideStatus): Boolean {
        return status.status == GuideStatus.READY
    }
}
