package sdk.pendo.io.backcapture

import android.app.Activity
import java.lang.ref.WeakReference

/** The screen on show: activities reported resumed and destroyed, with a count of the captures asked for. */
object ScreenTracker {
    @JvmStatic
    val instance: ScreenTracker get() = this

    private var current: WeakReference<Activity>? = null
    var captures: Int = 0
        private set

    /** The drawer listener ViewUtils attached last. */
    var drawerListenerRef: WeakReference<sdk.pendo.io.listeners.views.PendoDrawerListener>? = null

    fun currentActivity(): Activity? = current?.get()

    fun onActivityResumed(activity: Activity?) {
        current = activity?.let { WeakReference(it) }
    }

    fun onActivityDestroyed(activity: Activity?) {
        if (current?.get() === activity) current = null
    }

    fun capture() {
        captures++
    }

    fun clearSubjects() {
        current = null
        captures = 0
    }
}
