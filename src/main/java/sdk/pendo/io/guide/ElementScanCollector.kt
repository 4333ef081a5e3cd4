/*
 * Turns each view reported by a screen traversal into a JSON description, appends it to a
 * caller-owned results array and passes it to an optional listener. ViewTreeScanner.buildViewJson
 * builds the description and may return null, in which case the view is skipped. Any exception
 * thrown while building or notifying is caught and logged with the view's canonical class name and
 * isParentAList. The exception is not rethrown.
 */
package sdk.pendo.io.guide

import android.view.View
import app.flow.CharCodec
import app.flow.CharReader
import app.flow.OffsetSource
import app.flow.ShiftSource
import app.flow.TextDecoder
import org.json.JSONArray
import sdk.pendo.io.listeners.views.OnElementInScreenFoundListener
import sdk.pendo.io.logging.PendoLogger
import sdk.pendo.io.visibility.ViewTraversal.ScreenTraversalListener
import java.lang.ref.WeakReference

class ElementScanCollector(
    private val results: JSONArray,
    private val listener: OnElementInScreenFoundListener?
) : ScreenTraversalListener {

    override fun onViewTraversed(
        view: View,
        isParentAList: Boolean,
        zIndex: Int
    ) {
        try {
            val viewInfo =
                ViewTreeScanner.buildViewJson(ViewTreeScanner, view, zIndex, isParentAList, newUI = true)
            // A view is added and reported only when a description exists. If the listener then
            // throws, the entry stays in results.
            viewInfo?.let {
                results.put(it)
                // The weak reference lets the listener reach the view without keeping it from
                // being garbage collected.
                listener?.onViewFound(it, WeakReference(view))
            }
        } catch (e: Exception) {
            // Decodes the log message prefix
            val prefixKey = (ShiftSource.value() xor 0x3694).toShort()
            val offsetKey = (ShiftSource.value() xor 0x687c).toShort()
            val encoded = ""
            val decoded = IntArray(encoded.length)
            val reader = CharReader(encoded)
            var index = 0
            while (reader.hasNext()) {
                val codePoint = reader.next()
                val charClass = CharCodec.of(codePoint)
                // Each code point is shifted by both keys plus its position, so at index 2 the
                // shift is prefixKey + offsetKey + 2.
                decoded[index] = charClass.fromValue(prefixKey + index + charClass.toValue(codePoint) + offsetKey)
                index++
            }
            // Only the first index slots were filled, one per code point read.
            val prefix = String(decoded, 0, index)
            PendoLogger.e(
                e,
                e.message,
                prefix +
                        view.javaClass.canonicalName + TextDecoder.decode(
                    "",
                    (OffsetSource.value() xor 0xffffa09a.toInt()).toShort(),
                    (OffsetSource.value() xor 0xffffc28e.toInt()).toShort()
                ) +
                        isParentAList + " "
            )
        }
    }
}
