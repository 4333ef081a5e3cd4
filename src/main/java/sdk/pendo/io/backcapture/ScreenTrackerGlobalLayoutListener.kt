/*
 * Turns each global layout callback into a call to dispatcher m. m reduces the opcode by a modulus
 * derived from SeedState.seed() and calls ScreenTracker.onGlobalLayoutEvent on remainder 2577.
 * dispatch exposes the same entry point for any opcode.
 */
package sdk.pendo.io.backcapture

import android.view.ViewTreeObserver
import app.flow.SeedState

class ScreenTrackerGlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() { m(185381) }
    fun dispatch(virtualOpcode: Int, vararg args: Any?): Any? =
        m(virtualOpcode, *args)

    private fun m(virtualOpcode: Int, vararg args: Any?): Any? {
        // Any other remainder does nothing and returns null.
        when (virtualOpcode % (0x3A11B7A xor SeedState.seed())) {
            2577 -> { ScreenTracker.onGlobalLayoutEvent(); return null }
        }
        return null
    }
}
