package sdk.pendo.io.actions

/** The guide being shown: cancelled on request, forgotten on clear. Kotlin callers hold it as a value. */
object GuidesManager {
    @Volatile
    private var currentGuideId: String? = null

    @Volatile
    private var currentCancelled = false

    fun setCurrentGuide(guideId: String?) {
        currentGuideId = guideId
        currentCancelled = false
    }

    fun getCurrentGuideId(): String? = currentGuideId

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

    fun clear() {
        currentGuideId = null
        currentCancelled = false
    }
}
