/*
 * Draws a set of window roots onto one shared bitmap and hands the finished bitmap to a listener.
 * The public companion functions forward to call, which picks a branch by an integer request code.
 * The multi-root branch renders each root in list order, then notifies the listener. The
 * single-root branch paints an optional dim layer, then draws the view at its window offset,
 * logging an error instead when the root or its view is unavailable.
 */
package sdk.pendo.io.screenshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.WindowManager
import java.lang.ref.Reference
import app.flow.CharCodec
import app.flow.CharReader
import app.flow.ConstantSource
import app.flow.SeedState
import app.flow.StringDecoder
import sdk.pendo.io.guide.ViewInfo
import sdk.pendo.io.logging.PendoLogger

class ScreenshotRenderer {
    companion object {
        fun renderViewRoots(viewRoots: List<ViewInfo>, bitmap: Bitmap, screenshotListener: ScreenshotListener) { call(357661, viewRoots, bitmap, screenshotListener) }
        fun renderViewRoot(viewRoot: ViewInfo?, screenshot: Bitmap) { call(79482, viewRoot, screenshot) }
        /**
         * Arguments are unpacked by position with unchecked casts, so each code needs its
         * arguments in the order its caller passes them; an unknown code does nothing and returns
         * null.
         */
        fun call(requestId: Int, vararg args: Any?): Any? {
            when (requestId) {
                79482 -> {
                    val viewRoot = args[0] as ViewInfo?
                    val screenshot = args[1] as Bitmap
                    // A null root, bounds or layout params skips the per-view checks and goes
                    // straight to the missing-root log below.
                    if (viewRoot != null && viewRoot.bounds != null && viewRoot.layoutParams != null) {
                        val viewReference: Reference<*>? = viewRoot.view
                        if (viewReference != null) {
                            // The reference may already be cleared, in which case nothing is drawn
                            // and the unavailable-view log runs.
                            val view = viewReference.get() as View?
                            if (view != null) {
                                // The dim fill comes before this view so it darkens only what
                                // earlier roots drew; for example, a dimAmount of 0.5 gives alpha
                                // (255 * 0.5).toInt() = 127 of black.
                                if (viewRoot.layoutParams.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND == WindowManager.LayoutParams.FLAG_DIM_BEHIND) Canvas(screenshot).drawARGB((255 * viewRoot.layoutParams.dimAmount).toInt(), 0, 0, 0)
                                val canvas = Canvas(screenshot)
                                // Shifts the origin to the window's screen position; without it
                                // every root would draw at the bitmap's top-left corner.
                                canvas.translate(viewRoot.bounds.left.toFloat(), viewRoot.bounds.top.toFloat())
                                view.draw(canvas)
                                return null
                            }
                            // Decodes the log message for a view that is no longer available
                            val first = SeedState.value()
                            val second = SeedState.value()
                            PendoLogger.e(StringDecoder.decode("",
                                    ((first or 0xffffefc7.toInt()) and (first.inv() or (-4153).inv())).toShort(),
                                    (((-28416).inv() and second) or (second.inv() and 0x6eff.inv())).toShort()), *arrayOf<Any>())
                            return null
                        }
                    }
                    // Decodes the log message for a missing view root
                    val key = (ConstantSource.value() xor 0xffffcf70.toInt()).toShort()
                    val codes = IntArray("".length)
                    val reader = CharReader("")
                    var index = 0
                    while (reader.hasNext()) {
                        val code = reader.next()
                        val charClass = CharCodec.of(code)
                        codes[index] = charClass.fromCode(charClass.toCode(code) - (key + index))
                        index++
                    }
                    PendoLogger.e(String(codes, 0, index), *arrayOf<Any>())
                    return null
                }
                357661 -> {
                    @Suppress("UNCHECKED_CAST")
                    val viewRoots = args[0] as List<ViewInfo>
                    val screenshot = args[1] as Bitmap
                    val screenshotListener = args[2] as ScreenshotListener
                    // Later roots paint over earlier ones, so list order sets the stacking.
                    viewRoots.forEach { viewRoot -> renderViewRoot(viewRoot, screenshot) }
                    // Called once after the loop, even if some roots were skipped and only logged.
                    screenshotListener.onScreenshot(screenshot)
                    return null
                }
                else -> return null
            }
        }
    }
}
