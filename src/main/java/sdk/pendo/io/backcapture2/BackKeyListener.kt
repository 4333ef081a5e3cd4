/*
 * Wraps a view's existing key listener so back and volume-up presses are recorded before each
 * event is passed on to that listener. A back press starts tracking on key down and sends the
 * capture view's back analytic on key up. Canceled events skip recording and are only delegated.
 * The capture view is held weakly, so this listener does not keep it alive.
 */
package sdk.pendo.io.backcapture2

import android.view.KeyEvent
import android.view.View

import java.lang.ref.WeakReference

import sdk.pendo.io.guide.KeyAnalytics
import sdk.pendo.io.guide2.GuideStateController
import sdk.pendo.io.views.custom.PendoBackCapture

internal class BackKeyListener(tempOriginalKeyListener: View.OnKeyListener?, pendoBackCapture: PendoBackCapture?) :
	View.OnKeyListener {

	private val captureRef: WeakReference<PendoBackCapture> = WeakReference(pendoBackCapture)

	// Never wrap another BackKeyListener, to avoid chaining them
	private val originalListener: View.OnKeyListener? =
		if (tempOriginalKeyListener is BackKeyListener) null
		else tempOriginalKeyListener

	override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
		// A canceled event records nothing; the result is false when no wrapped listener exists,
		// so the event is not consumed.
		return if (event.isCanceled) {
			originalListener?.onKey(v, keyCode, event) ?: false
		} else {
			if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
				event.startTracking()
			}
			if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
				captureRef.get()?.sendBackButtonPressedAnalytic()
			}
			// The action is not checked, so both the down and the up event of one volume-up press
			// are reported, but only during an active guide session.
			if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && GuideStateController.getInstance().isSessionActive) {
				KeyAnalytics.onVolumeUpKey()
			}
			originalListener?.onKey(v, keyCode, event) ?: false
		}

	}
}
