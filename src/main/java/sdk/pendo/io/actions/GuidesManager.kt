package sdk.pendo.io.actions

import sdk.pendo.io.models.GuideModel

/**
 * The guides the SDK holds, by id, and the one being shown, with its model: cancelled on request, forgotten on
 * clear. Kotlin callers hold it as a value.
 */
object GuidesManager {
    private val guides = java.util.concurrent.ConcurrentHashMap<String, GuideModel>()

    @Synchronized
    fun addGuide(guide: GuideModel) {
        guides[guide.guideId] = guide
        currentGuide = null
    }

    fun getHeldGuide(guideId: String): GuideModel? = guides[guideId]

    @Volatile
    private var currentGuideId: String? = null

    @Volatile
    private var currentCancelled = false

    fun setCurrentGuide(guideId: String?) {
        currentGuideId = guideId
        currentCancelled = false
    }

    fun getCurrentGuideId(): String? = currentGuideId

    @Volatile
    private var currentGuide: GuideModel? = null

    /** The model of the guide being shown, when that is the guide asked for; null for any other. */
    @Synchronized
    fun getGuide(guideId: String): GuideModel? {
        if (guideId != currentGuideId) return null
        return currentGuide?.takeIf { it.guideId == guideId } ?: (guides[guideId] ?: GuideModel(guideId)).also { currentGuide = it }
    }

    fun isCurrentCancelled(): Boolean = currentCancelled

    /** Cancels the current guide; with forget, it is no longer current. */
    fun cancelCurrentGuide(forget: Boolean) {
        currentCancelled = currentGuideId != null
        if (forget) {
            currentGuideId = null
        }
    }

    fun setCurrentGuideAsNull() {
        currentGuideId = null
    }

    @Synchronized
    fun clear() {
        guides.clear()
        currentGuide = null
        currentGuideId = null
        currentCancelled = false
    }
}
