package sdk.pendo.io.guide

import android.os.Bundle
import android.view.View

/**
 * Abstract base class for handling actions to be performed on a Android view.
 *
 * Subclasses must implement [performActionOnView] to define the specific actions.
 * The [data] Bundle can store any action-related data.
 */
abstract class ViewActionHandler {
    var data: Bundle? = null
        get() {
            val result = field
            return result
        }
        set(value) {
            field = value
        }

    /**
     * Performs an action on the provided view.
     *
     * @param view The view to act on.
     * @param info The data containing info for the action.
     */
    abstract fun performActionOnView(view: View?, info: Bundle?): Boolean

    /**
     * Replaces [data] with an empty Bundle.
     */
    fun reset() {
        this.data = Bundle()
    }

    /** The dispatch hook that subclasses override to run their members by code; an unknown code runs nothing. */
    open fun dispatch(code: Int, vararg args: Any?): Any? = null
}
