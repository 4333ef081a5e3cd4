/*
 * Runs one scan step for a single view. Interactive views get a touch delegate. When React Native
 * analytics is on and the view is visible, the step stops unless the lowercased class name
 * contains a decoded marker. Non-interactive views under React Native analytics are handed to
 * ViewTreeScanner.scheduleScan when their simple class name equals a decoded name. List and grid
 * views, and drawer layouts, then get observers or listeners attached.
 */
package sdk.pendo.io.guide

import android.view.View
import android.widget.AbsListView
import android.widget.GridView
import android.widget.ListView
import androidx.drawerlayout.widget.DrawerLayout
import app.flow.CharCodec
import app.flow.CharReader
import app.flow.MaskSource
import app.flow.SaltSource
import app.flow.StringDecoder
import sdk.pendo.io.sdk.react.PlatformStateManager
import java.lang.ref.WeakReference
import java.util.Locale

class ViewScanCoroutine(private val view: View) {

    suspend fun scanView(){
        if (ClickableViews.isInteractive(view)) {
            ViewUtils.addTouchDelegate(view, WeakReference(view))
            if (PlatformStateManager.isReactNativeAnalyticsEnabled() && view.visibility == View.VISIBLE) {
                val className = view.javaClass.toString().lowercase(Locale.US)
                // Decodes the marker that the lowercased class name must contain
                val key = (MaskSource.value() xor 0x6cbe).toShort()
                val encoded = ""
                val decoded = IntArray(encoded.length)
                val reader = CharReader(encoded)
                var index = 0
                while (reader.hasNext()) {
                    val codePoint = reader.next()
                    val charClass = CharCodec.of(codePoint)
                    // The key is added twice, plus the code point's position.
                    decoded[index] = charClass.fromValue(key + key + index + charClass.toValue(codePoint))
                    index++
                }
                val textSource = String(decoded, 0, index)
                // Returning here also skips the list and drawer handling below, so such a view
                // keeps only its touch delegate.
                if (!className.contains(textSource)) {
                    return
                }
            }
        } else if (PlatformStateManager.isReactNativeAnalyticsEnabled()) {
            val className = view.javaClass.simpleName
            val decodedSimpleName = StringDecoder.decode("", (SaltSource.value() xor 0x6d3b).toShort())
            // This is an exact, case-sensitive match on the simple name, without the package.
            if (className == decodedSimpleName) {
                ViewTreeScanner.scheduleScan(ViewTreeScanner, view)
            }
        }

        when {
            // ListView and GridView both extend AbsListView, so the cast holds for either branch.
            view is ListView || view is GridView -> {
                ViewUtils.registerAdapterObserver(view as AbsListView)
                ViewUtils.refreshListView(view)
            }
            ClickableViews.isDrawerLayout(view) -> ViewUtils.attachDrawerListener(view as DrawerLayout)
        }
    }
}
