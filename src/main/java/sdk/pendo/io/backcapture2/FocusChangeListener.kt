/*
 * Watches focus moves across a view tree, reports the view that lost focus, and pulls focus back
 * to the capture view whenever the new focus is not accepted as valid.
 */
package sdk.pendo.io.backcapture2

import android.view.View
import android.view.ViewTreeObserver

import java.lang.ref.WeakReference

import sdk.pendo.io.focus.FocusUtils
import sdk.pendo.io.views.custom.PendoBackCapture

internal class FocusChangeListener(pendoBackCapture: PendoBackCapture) : ViewTreeObserver.OnGlobalFocusChangeListener {
	private val captureRef: WeakReference<PendoBackCapture> = WeakReference(pendoBackCapture)

	override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
		oldFocus?.let { FocusUtils.handleFocusLost(it) }
		// If the capture view has been collected, null is passed to the check and no focus request
		// is made.
		if (!FocusUtils.isValidFocus(newFocus, captureRef.get())) {
			captureRef.get()?.requestFocus()
		}
	}

}
