/*
 * Keeps the resource entry name of the last view resolved in a non-React Native app, for later
 * reads through getViewName.
 */
package sdk.pendo.io.views

import android.content.res.Resources
import android.view.View
import sdk.pendo.io.sdk.react.PlatformStateManager

internal object ViewNameResolver {
    val instance: ViewNameResolver get() = this

    private var viewName: String? = ""

    fun resolveViewName(view: View, platformStateManager: PlatformStateManager) {
        // React Native apps skip resolution, so the previous name is kept.
        if (platformStateManager.isReactNativeApp()) return
        try {
            // Views without an id resolve to an empty name.
            val elementViewName = if (view.id == View.NO_ID) {
                ""
            } else {
                view.resources.getResourceEntryName(view.id)
            }
            viewName = elementViewName ?: ""
        } catch (ex: Resources.NotFoundException) {
            // An unknown resource id leaves the previously resolved name in place.
        }
    }

    fun getViewName() = viewName

}
