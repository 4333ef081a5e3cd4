package sdk.pendo.io.focus

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import sdk.pendo.io.views.custom.PendoBackCapture

/**
 * Keeps the focus on the back capture view, leaving it to text editors while they take input.
 */
object FocusUtils {

    fun isValidFocus(view: View?, capture: PendoBackCapture?): Boolean =
        view != null && (view === capture || view.onCheckIsTextEditor())

    fun focus(view: View, capture: PendoBackCapture) {
        if (!isValidFocus(view, capture)) {
            capture.requestFocus()
        }
    }

    fun handleFocusLost(view: View) {
        if (view.onCheckIsTextEditor()) {
            val inputManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
