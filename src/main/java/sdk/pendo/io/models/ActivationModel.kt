package sdk.pendo.io.models

import org.json.JSONObject
import sdk.pendo.io.actions.ActivationManager

/**
 * A guide's activation, as a trigger of ActivationManager holds it with the guides it activates: its event, the
 * screen (by name) it is held for and, for a click, the clicked element's description (null for a screen view).
 */
class ActivationModel @JvmOverloads constructor(
    val event: ActivationManager.ActivationEvents,
    private val screen: String,
    private val element: JSONObject? = null
) {
    /** Whether a screen view (no click) or a click on the named screen activates it. */
    fun matches(screenName: String, click: JSONObject?): Boolean =
        screen == screenName && element?.toString() == click?.toString()
}
