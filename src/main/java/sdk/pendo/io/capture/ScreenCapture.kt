/*
 * Scans an activity's view trees, takes a screenshot, and sends both together as one
 * screen-capture event. captureViews starts in this main-thread scope, and processCapture switches
 * to IO to reset screen tracking, store the scanned trees in viewData and request a screenshot
 * with this object as the callback. When onScreenshot arrives, it sends the stored viewData with
 * the bitmap and tells the CaptureListener the capture finished. Because viewData is shared
 * between the scan and the callback, a second capture that starts before the first callback can
 * replace it.
 */
package sdk.pendo.io.capture

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import app.flow.DecoderSeed
import app.flow.StringDecoder
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import sdk.pendo.io.backcapture.ScreenTracker
import sdk.pendo.io.guide.ViewTreeScanner
import sdk.pendo.io.guide.ViewUtils
import sdk.pendo.io.logging.PendoLogger
import sdk.pendo.io.screencapture.ScreenCaptureEvents
import sdk.pendo.io.screenshot.ScreenshotListener

internal class ScreenCapture(private var listener: CaptureListener) : CoroutineScope, ScreenshotListener {

    private var job: Job = Job()
    /**
     * The context is rebuilt on each access from the main dispatcher, the shared job and
     * exceptionHandler, so uncaught failures in launched coroutines reach the handler.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + exceptionHandler

    private val exceptionHandler = CaptureExceptionHandler(this)

    private var viewData: JSONArray? = null

    fun captureViews(activity: Activity, viewsToCapture: HashSet<View>) = launch {
        processCapture(activity, viewsToCapture)
    }

    private suspend fun processCapture(
        activity: Activity,
        rootViews: HashSet<View>
    ) {
        withContext(Dispatchers.IO) {
            try {
                // If the scan returns null, viewData becomes an empty JSONArray, so the event is
                // never sent with a null array from this path.
                ScreenTracker.instance.resetTracking()
                // Collect the view trees with the observer enabled
                viewData = ViewTreeScanner.collectViewTrees(
                    rootViews,
                    enableObserver = true
                ) ?: JSONArray()
                ViewUtils.takeScreenshot(activity, this@ScreenCapture)
            } catch (e: Exception) {
                // Errors here are logged and not rethrown, and the listener is notified only from
                // onScreenshot.
                PendoLogger.e(e, StringDecoder.decode("", (DecoderSeed.seed() xor 0xffffaf3e.toInt()).toShort()))
            }
        }
    }

    private fun saveBitmap(bitmap: Bitmap) {
        ScreenCaptureEvents.sendScreenCapture(viewData, bitmap)
    }

    private fun finishCapture() {
        listener.onCaptureFinished()
    }

    /**
     * The bitmap is sent first and the listener notified afterwards.
     */
    override fun onScreenshot(bitmap: Bitmap) {
        saveBitmap(bitmap)
        finishCapture()
    }

    interface CaptureListener {
        fun onCaptureFinished()
    }

    private class CaptureExceptionHandler(private val capture: ScreenCapture) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Logging of uncaught failures is relaunched on the main dispatcher within this
            // capture's scope.
            capture.launch(Dispatchers.Main) {
                PendoLogger.e(exception)
            }
        }
    }
}
