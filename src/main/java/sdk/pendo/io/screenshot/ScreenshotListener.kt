/*
 * Callback that receives the finished bitmap after all screens are drawn into it.
 */
package sdk.pendo.io.screenshot

import android.graphics.Bitmap

interface ScreenshotListener {
    fun onScreenshot(bitmap: Bitmap)
}
