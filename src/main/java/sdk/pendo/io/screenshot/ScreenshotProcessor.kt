/*
 * Builds one screenshot bitmap from a list of view roots on a background coroutine. start first
 * copies the top activity's window region for the first entry into finalBitmap through PixelCopy.
 * It then draws each remaining entry onto that same bitmap with ScreenshotRenderer and hands the
 * result to the listener. finalBitmap is shared state that every step writes in order, so the copy
 * has to finish before rendering starts.
 */
package sdk.pendo.io.screenshot

import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.annotation.RequiresApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import sdk.pendo.io.guide.ViewInfo
import sdk.pendo.io.lifecycle.ActivityLifecycleTracker2
import sdk.pendo.io.logging.PendoLogger

internal class ScreenshotProcessor (val screens: List<ViewInfo>, private val finalBitmap:Bitmap, val listener: ScreenshotListener){

    companion object

    private class PixelCopyCallback(private val continuation: Continuation<Pair<Int, Bitmap>>,
                                    private val owner: ScreenshotProcessor) : PixelCopy.OnPixelCopyFinishedListener{
        override fun onPixelCopyFinished(copyResult: Int) {
            if(copyResult != PixelCopy.SUCCESS) {
                PendoLogger.e("" + copyResult)
            }
            // Resumes on failure too, passing the result code with the shared bitmap so the
            // suspended captureScreen always continues.
            continuation.resume(Pair(copyResult, owner.finalBitmap))
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun start() {
        GlobalScope.launch {
            // The first screen is copied from the window, the remaining ones are drawn on top of it.
            val iterator = screens.iterator()
            captureScreen(iterator.next())
            while (iterator.hasNext()) {
                ScreenshotRenderer.renderViewRoot(iterator.next(), finalBitmap)
            }
            listener.onScreenshot(finalBitmap)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    suspend fun captureScreen(data: ViewInfo) = withTimeoutOrNull(5000) {
        suspendCancellableCoroutine<Pair<Int, Bitmap>> {
            val activity = ActivityLifecycleTracker2.getInstance().topActivity
            try {
                // If this throws, the continuation is never resumed, so the wait ends only at the
                // timeout.
                PixelCopy.request(activity.window, data.bounds, finalBitmap,
                        PixelCopyCallback(it, this@ScreenshotProcessor), Handler(Looper.getMainLooper()))
            } catch (e: Exception) {
                PendoLogger.e(e, e.message, "")
            }
        }
    }
}
