/*
 * Passes each window focus change through dispatcher m. On remainder 3004, m casts the first
 * argument to Boolean and hands it to ScreenTracker.onWindowFocusEvent.
 */
package sdk.pendo.io.backcapture

import android.view.ViewTreeObserver
import app.flow.SeedState

class ScreenTrackerWindowFocusListener : ViewTreeObserver.OnWindowFocusChangeListener {
    override fun onWindowFocusChanged(hasFocus: Boolean) { m(253366, hasFocus) }
    fun dispatch(virtualOpcode: Int, vararg args: Any?): Any? =
        m(virtualOpcode, *args)

    private fun m(virtualOpcode: Int, vararg args: Any?): Any? {
        when (virtualOpcode % (0x3A11B7A xor SeedState.seed())) {
            // A non-Boolean first argument makes the cast throw. Any other remainder returns null.
            3004 -> { ScreenTracker.onWindowFocusEvent(args[0] as Boolean); return null }
        }
        return null
    }
}
