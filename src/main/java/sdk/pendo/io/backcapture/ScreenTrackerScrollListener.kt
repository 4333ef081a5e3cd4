/*
 * Turns each scroll-changed callback into a call to dispatcher m. m reduces the opcode by a
 * modulus derived from SeedState.seed() and calls ScreenTracker.onScrollEvent on remainder 2838.
 */
package sdk.pendo.io.backcapture

import android.view.ViewTreeObserver
import app.flow.SeedState

class ScreenTrackerScrollListener : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() { m(141928) }
    fun dispatch(virtualOpcode: Int, vararg args: Any?): Any? =
        m(virtualOpcode, *args)

    private fun m(virtualOpcode: Int, vararg args: Any?): Any? {
        // Any other remainder does nothing and returns null.
        when (virtualOpcode % (0x3A11B7A xor SeedState.seed())) {
            2838 -> { ScreenTracker.onScrollEvent(); return null }
        }
        return null
    }
}
