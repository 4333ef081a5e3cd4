/*
 * Keeps one PendoBackCapture view attached under the current root view group and moves focus to it
 * each time a view tree is observed. observeViewTree swaps the global focus listener when a
 * different ViewTreeObserver arrives and records the root and its hash. findCapture then looks up
 * the capture for that hash or creates one, and attaches it. Reparenting and focus requests are
 * launched on the dispatcher (main by default) through GlobalScope, so they run after
 * observeViewTree returns. The cache holds weak references, so a collected capture is created
 * again on the next lookup.
 */
package sdk.pendo.io.backcapture

import android.view.ViewGroup
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import sdk.pendo.io.backcapture2.FocusChangeListener
import sdk.pendo.io.focus.FocusUtils
import sdk.pendo.io.logging.PendoLogger
import sdk.pendo.io.views.custom.PendoBackCapture

class BackCaptureManager(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main
) {

    private var observer: ViewTreeObserver? = null
    private var focusListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null

    // Back captures per root view, keyed by the root view's hash code
    private val captureCache = HashMap<Int, WeakReference<PendoBackCapture>>()

    private var viewRootRef: WeakReference<ViewGroup>? = null

    /**
     * Stays -1 until the first new observer arrives, and becomes 0 if the referenced root was
     * already collected.
     */
    private var currentRootHash: Int = -1

    /**
     * A repeated call with the same observer skips listener setup and only looks up, reattaches
     * and refocuses the capture.
     */
    fun observeViewTree(viewTree: ViewTreeObserver, currentViewRef: WeakReference<ViewGroup>) {
        try {
            var capture: PendoBackCapture?
            if (this.observer != viewTree) {

                // Removing a listener from a dead ViewTreeObserver throws, so the old one is only
                // detached while it is alive.
                this.observer?.takeIf { it.isAlive }?.removeOnGlobalFocusChangeListener(focusListener)
                this.observer = viewTree

                // The hash selects the cache slot, so a root whose hash is 42 always reuses the
                // capture stored under 42 while it is still referenced.
                currentRootHash = currentViewRef.get()?.hashCode() ?: 0
                this.viewRootRef = currentViewRef

                capture = findCapture()
                capture?.let {
                    val listener = FocusChangeListener(it)
                    focusListener = listener
                    viewTree.addOnGlobalFocusChangeListener(listener)
                }
            } else {
                capture = findCapture()
            }

            capture?.let { focusCapture(it) }

        } catch (e: Exception) {
            // Failures are logged and swallowed, so the caller never sees an exception.
            PendoLogger.w(e, "")
        }
    }

    // Returns the cached capture of the current root view, creating and attaching one if needed
    private fun findCapture(): PendoBackCapture? {
        var capture: PendoBackCapture? = null
        // Returns null when the root view has already been collected.
        viewRootRef?.get()?.let { currentViewRoot ->

            captureCache[currentRootHash]
                ?.get()
                ?.also { capture = it }
                ?.also { cachedCapture ->
                    if (cachedCapture.parent == null) {
                        attachCapture(currentViewRoot, cachedCapture)
                    }
                }
                ?: run {
                    // Reached on a cache miss or a cleared weak reference, and replaces the slot
                    // with a fresh capture.
                    capture =
                        PendoBackCapture(currentViewRoot.context).also {
                            captureCache[currentRootHash] = WeakReference(it)
                        }.also { newCapture ->
                            attachCapture(currentViewRoot, newCapture)
                        }
                }
        }

        return capture
    }

    private fun focusCapture(capture: PendoBackCapture) {
        GlobalScope.launch(dispatcher) {
            // Focus is resolved when the coroutine runs, after any attach queued earlier on the
            // same dispatcher.
            val focusedView = viewRootRef?.get()?.findFocus()
            if (focusedView != null) {
                FocusUtils.focus(focusedView, capture)
            } else {
                capture.requestFocus()
            }
        }
    }

    // Moves the capture view under the given root unless it is already there
    private fun attachCapture(currentViewRoot: ViewGroup, capture: PendoBackCapture) {
        synchronized(this) {
            GlobalScope.launch(dispatcher) {
                try {
                    // The parent is read when the coroutine runs, not when it was launched.
                    if (capture.parent == currentViewRoot) return@launch
                    (capture.parent as? ViewGroup)?.removeView(capture)
                    currentViewRoot.addView(capture)
                } catch (e: Exception) {
                    PendoLogger.w(e, "")
                }
            }
        }
    }
}
