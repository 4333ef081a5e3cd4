/*
 * Decides whether a view counts as interactive: scrolling, paging and drawer containers are
 * excluded, then any one of several signals is enough. These signals are a spinner with a
 * selection listener, a list child whose list has an item click listener, clickability or click
 * listeners, a Xamarin touch delegate, or the view's id in the JS clickable map. A match only
 * through the JS map also schedules setting the view clickable. The object exposes these checks as
 * JVM statics.
 */
package sdk.pendo.io.guide

import android.view.View
import android.widget.AbsListView
import android.widget.ScrollView
import android.widget.Spinner

import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager

import app.flow.MaskKeySource
import app.flow.PairStringDecoder
import app.flow.ShortKeySource
import app.flow.ShortStringDecoder

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import sdk.pendo.io.PendoTouchDelegate
import sdk.pendo.io.logging.PendoLogger
import sdk.pendo.io.sdk.react.PlatformStateManager

fun isDrawerLayout(view: View): Boolean {
    // Also matches a drawer class by its canonical name
    return view is DrawerLayout || view::class.java.canonicalName ==
            ShortStringDecoder.decode("", (ShortKeySource.key() xor 0xffffad84.toInt()).toShort())
}

/**
 * The checks short-circuit in order, so the JS map lookup and its side effect run only when every
 * earlier signal is false.
 */
fun isInteractive(view: View): Boolean {
    // Scrolling, paging and drawer containers are never reported as interactive
    return !(view is ScrollView ||
                view is AbsListView ||
                view is ViewPager ||
                isDrawerLayout(view)) && (
                (view is Spinner && view.onItemSelectedListener != null) ||
                (view.parent != null && view.parent is AbsListView && (view.parent as AbsListView).onItemClickListener != null) ||
                view.isClickable ||
                view.hasOnClickListeners() ||
                (PlatformStateManager.isXamarinApp() && view.touchDelegate is PendoTouchDelegate) ||
                (PlatformStateManager.useClickableElementsFromJS() &&
                        PlatformStateManager.getClickableElements().containsKey(view.id)).also { isJavascriptClickable ->
                    if (isJavascriptClickable && !view.isClickable) {
                        // If getting the dispatcher or launching throws, the error is only logged,
                        // and the function still returns true because also passes its value
                        // through unchanged.
                        try {
                            // Mark the view clickable on the dispatcher provided by ViewTreeScanner
                            GlobalScope.launch(ViewTreeScanner.getMainDispatcher()) { view.isClickable = true }
                        } catch (e: Exception) {
                            val key = MaskKeySource.key()
                            PendoLogger.d(e, PairStringDecoder.decode("", (key xor 0x7b71).toShort(),
                                    (MaskKeySource.key() xor 0x3ee5).toShort()))
                        }
                    }
                })
}

/** The checks above under the name that their callers use. */
object ClickableViews {
    @JvmStatic
    fun isDrawerLayout(view: View): Boolean = sdk.pendo.io.guide.isDrawerLayout(view)

    @JvmStatic
    fun isInteractive(view: View): Boolean = sdk.pendo.io.guide.isInteractive(view)

    /**
     * This is the same check as isInteractive, not View.isClickable.
     */
    @JvmStatic
    fun isClickable(view: View): Boolean = sdk.pendo.io.guide.isInteractive(view)
}
