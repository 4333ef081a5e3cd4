/*
 * Forwards a Xamarin FlyoutPage's drawer open and close callbacks to PendoDrawerListener. Each
 * callback passes a fixed code to one dispatcher, which branches on the code's remainder against a
 * divisor mixed from SeedState.
 */
package sdk.pendo.io.sdk.xamarin

import app.flow.SeedState
import sdk.pendo.io.listeners.views.PendoDrawerListener

class XamarinFlyoutPageListener {

    fun dispatch(code: Int, vararg args: Any?): Any? {
        return dispatchDrawerEvent(code, *args)
    }

    // The code selects the operation: 1 marks the drawer closed, 2 marks it open.
    private fun dispatchDrawerEvent(code: Int, vararg args: Any?): Any? {
        // The divisor depends on the seed, so which branch a code reaches follows from that seed.
        when (code % (0x3a11b7a xor SeedState.getSeed())) {
            1 -> PendoDrawerListener.setIsDrawerOpened(false)
            2 -> PendoDrawerListener.setIsDrawerOpened(true)
        }
        return null
    }

    fun onDrawerClosed() {
        dispatchDrawerEvent(329843)
    }

    fun onDrawerOpen() {
        dispatchDrawerEvent(143066)
    }
}
