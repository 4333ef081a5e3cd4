/*
 * Intercepts taps on a wrapped view so they can be reported for analytics and possibly held back
 * while a guide reacts. onTouchEvent, reached directly or through onTouch, passes events to the
 * inner TouchDelegate unless PendoCore is started and source is not EXTERNAL_API. On a short
 * ACTION_UP it records view element info, then handleLongPress asks ActivationManager for a result
 * string. When that string is non-empty, the click is held and the event consumed until the
 * command bus emits a matching item, after which forwardTouchEvent replays it. commandSubscription
 * and pendingClickEvent are the shared state, and resetState cancels the wait and replays any held
 * click at once.
 */
package sdk.pendo.io

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewConfiguration

import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting

import java.lang.ref.WeakReference

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.KeySource
import app.flow.MaskSource
import app.flow.SaltSource
import app.flow.ShortKeyDecoder
import app.flow.TwoKeyDecoder

import org.json.JSONObject

import sdk.pendo.io.actions.ActivationManager
import sdk.pendo.io.actions.GuidesActionsManager
import sdk.pendo.io.actions.PendoCommandsEventBus
import sdk.pendo.io.actions.VisualAnimationManager
import sdk.pendo.io.errorlog.ExceptionLogger
import sdk.pendo.io.events.EventTracker
import sdk.pendo.io.functional.Sink
import sdk.pendo.io.guide.ViewTreeScanner
import sdk.pendo.io.logging.PendoLogger
import io.reactivex.rxjava3.disposables.Disposable
import sdk.pendo.io.sdk.react.PlatformStateManager
import sdk.pendo.io.views.ViewNameResolver

/**
 * Touch delegate that wraps the given delegate (or the view itself if there is no delegate).
 * On a tap it reports the element info of the analytics view and, when a Pendo activation is triggered,
 * holds back the click until the guide's animation is done before forwarding it.
 * Otherwise the event is forwarded to the delegate.
 */
class PendoTouchDelegate(
    bounds: Rect?, delegate: View,
    val analyticsViewRef: WeakReference<View>
) : TouchDelegate(bounds, delegate), View.OnTouchListener {

    companion object {
        @JvmField
        var sharedText: String? = ""
    }

    private val view = delegate
    /**
     * Inner TouchDelegate set through setDelegate; while null, default handling returns false and
     * forwarding falls back to performClick on the view.
     */
    private var delegate: TouchDelegate? = null
    /**
     * Up event held while a click waits; cleared by the bus callback or by resetState.
     */
    private var pendingClickEvent : MotionEvent? = null
    /**
     * Non-null while waiting on the command bus; handleLongPress starts a new wait only when this
     * is null.
     */
    private var commandSubscription: Disposable? = null
    /**
     * Time of the last accepted up event, used only for the 500 ms debounce when React Native
     * analytics is enabled.
     */
    private var lastTouchTime = 0L

    enum class Source { NONE, PENDO_TOUCH_DELEGATE, EXTERNAL_API }

    /**
     * Starts as NONE; the first touch after PendoCore starts claims it as PENDO_TOUCH_DELEGATE,
     * while EXTERNAL_API makes onTouchEvent pass every event straight through.
     */
    var source: Source = Source.NONE

    /**
     * Disposing first stops the bus callback from also replaying the click, then the held event is
     * forwarded directly.
     */
    fun resetState() {
        commandSubscription?.dispose()
        commandSubscription = null
        pendingClickEvent?.let(::forwardTouchEvent)
        pendingClickEvent = null
    }

    /**
     * Replays a held event to the inner delegate if set, otherwise performs the view's click so
     * its listeners still run.
     */
    @VisibleForTesting
    fun forwardTouchEvent(pendingView: MotionEvent) {
        if (delegate != null) {
            delegate!!.onTouchEvent(pendingView)
        } else {
            view.performClick()
        }
    }

    fun setDelegate(delegate: TouchDelegate) {
        this.delegate = delegate
    }

    fun setSubscription(subscription: Disposable?) {
        commandSubscription = subscription
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!PendoCore.isStarted()) {
            // If PendoCore isn't initialized, propagate the event
            return handleDefaultTouch(event)
        }
        if (source == Source.NONE) {
            source = Source.PENDO_TOUCH_DELEGATE
        }
        if (source == Source.EXTERNAL_API) {
            return handleDefaultTouch(event)
        }
        if (event.action == MotionEvent.ACTION_UP) {
            if (PlatformStateManager.isReactNativeAnalyticsEnabled()) {
                val currentTimeMillis = System.currentTimeMillis()
                // Example: with lastTouchTime 1000 and an up at 1300, 300 < 500, so the tap passes
                // through untracked and lastTouchTime stays 1000.
                if (currentTimeMillis - lastTouchTime < 500L) {
                    return handleDefaultTouch(event)
                }
                lastTouchTime = currentTimeMillis
            }
            try {
                // Stays empty when analytics are disabled or the view has been collected, yet the
                // tap is still offered to ActivationManager.
                var viewElementInfo = JSONObject()
                val analyticsView = analyticsViewRef.get()
                if (!PendoCore.isAppAnalyticsDisabled() && analyticsView != null) {
                    viewElementInfo = ViewTreeScanner.getViewElementInfo(analyticsView)
                    EventTracker.trackViewElement(viewElementInfo, false)
                }
                // Only taps shorter than a long press are handled as clicks
                if (event.eventTime - event.downTime < ViewConfiguration.getLongPressTimeout()) {
                    // Example: a down at 100 ms and an up at 250 ms give 150 ms, which counts as a
                    // tap when under the long-press timeout. The event is held before
                    // handleLongPress decides what to do with it.
                    pendingClickEvent = event
                    return handleLongPress(event, viewElementInfo)
                }
            } catch (e: Exception) {
                // Failures here are logged with the action appended, and the event still reaches
                // the inner delegate below.
                PendoLogger.e(
                    e, e.message,
                    TwoKeyDecoder.decode(
                        "",
                        (MaskSource.value() xor 0xffffc051.toInt()).toShort(),
                        (MaskSource.value() xor 0xffff99ba.toInt()).toShort()
                    ) + event.action
                )
            }
        }
        return handleDefaultTouch(event)
    }

    @RequiresApi
    override fun onTouchExplorationHoverEvent(event: MotionEvent): Boolean {
        // Without an inner delegate, hover events are reported as unhandled.
        return delegate?.onTouchExplorationHoverEvent(event) ?: false
    }

    private fun handleDefaultTouch(event: MotionEvent): Boolean {
        return if (delegate != null) {
            delegate!!.onTouchEvent(event)
        } else {
            false
        }
    }

    private fun handleLongPress(event: MotionEvent, viewElementInfo: JSONObject): Boolean {
        val activityDestroyed = GuidesActionsManager.isActivityDestroyed()
        var resultString = ""

        // True when the activity is destroyed, when any step throws, or when handleClick returns
        // an empty string; only false can lead to holding the click.
        val exceptionOccurredWhileEmittingPendoElement: Boolean = try {
            val sb = StringBuilder()
            PendoLogger.d(sb
                .append(ShortKeyDecoder.decode("", (KeySource.value() xor 0xffffe40f.toInt()).toShort()))
                .append(view)
                .toString())

            if (activityDestroyed) {
                true
            } else {
                ViewNameResolver.resolveViewName(view, PlatformStateManager)

                try {
                    resultString =
                        ActivationManager.handleClick(viewElementInfo, WeakReference(view))
                    resultString == ""
                } catch (e: Exception) {
                    PendoLogger.d(e)
                    true
                }

            }
        } catch (e: Exception) {
            PendoLogger.d(e)
            true
        }
        // The click is held only if activation produced a result, React Native analytics is off
        // and no wait is running; returning true consumes the event.
        return if (!exceptionOccurredWhileEmittingPendoElement &&
            !PlatformStateManager.isReactNativeAnalyticsEnabled() &&
            commandSubscription == null
        ) {
            try {
                // Decode the string argument of the error handler
                val shift = (SaltSource.value() xor 4606).toShort()
                val offset = (SaltSource.value() xor 1377).toShort()
                // Produces the tag for ExceptionLogger, adjusting each character code by an amount
                // that grows with its position.
                val codes = IntArray("".length)
                val reader = CharReader("")
                var index = 0
                while (reader.hasNext()) {
                    val code = reader.next()
                    val charClass = CharCodec.of(code)
                    codes[index] = charClass.encode(charClass.decode(code) - (shift + index) + offset)
                    index++
                }
                val errorTag = String(codes, 0, index)
                // Waits for the first bus item passing the animation filter built from
                // resultString. It then clears the held event, replays this up event and drops the
                // subscription reference so later taps can hold again.
                commandSubscription = PendoCommandsEventBus.getInstance().commandEventBus
                    .filter(VisualAnimationManager.waitForAnimationDoneAndNotifyClose(resultString))
                    .firstElement().subscribe(Sink<Any?> { _ ->
                        pendingClickEvent = null
                        forwardTouchEvent(event)
                        setSubscription(null)
                    }, ExceptionLogger(errorTag))
            } catch (e: Exception) {
                // If subscribing fails, the event is still consumed and no replay is scheduled.
                PendoLogger.e(e)
            }

            true
        } else {
            handleDefaultTouch(event)
        }
    }

    /**
     * The listener entry point shares all handling with onTouchEvent, and the touched view
     * argument is ignored.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return onTouchEvent(event)
    }
}
