/*
 * Wraps an Activity as a Sink. accept sends its value through dispatcher m, and remainder 503
 * hands the captured activity and the value to ScreenTracker.activityEvent.
 */
package sdk.pendo.io.backcapture

import android.app.Activity
import app.flow.SeedState
import sdk.pendo.io.functional.Sink

class ScreenTrackerActivityConsumer(private val activity: Activity) : Sink<Any> {
    override fun accept(value: Any) { m(187281, value) }
    override fun invokeByCode(virtualOpcode: Int, vararg args: Any?): Any? =
        m(virtualOpcode, *args)

    private fun m(virtualOpcode: Int, vararg args: Any?): Any? {
        // Any other remainder does nothing and returns null.
        when (virtualOpcode % (0x3A11B7A xor SeedState.seed())) {
            503 -> { ScreenTracker.activityEvent(activity, args[0]); return null }
        }
        return null
    }
}
