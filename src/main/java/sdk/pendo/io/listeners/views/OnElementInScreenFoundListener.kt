/*
 * Defines a callback that receives a found view as JSON plus a weak reference.
 */
package sdk.pendo.io.listeners.views

import android.view.View
import java.lang.ref.WeakReference
import org.json.JSONObject

interface OnElementInScreenFoundListener {
    fun onViewFound(viewAsJson: JSONObject, viewRef: WeakReference<View>)
}
