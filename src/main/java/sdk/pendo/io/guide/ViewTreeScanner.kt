package sdk.pendo.io.guide

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
import org.json.JSONObject
import sdk.pendo.io.PendoTouchDelegate
import java.lang.ref.WeakReference

/**
 * Walks the app's view trees: gives the views it passes the SDK's touch delegate, describes them in
 * JSON for analytics and screen captures, and finds the top window that tooltips attach to.
 */
object ViewTreeScanner {

    class WindowInfo(val rootViewRef: WeakReference<View>, private val layoutParams: WindowManager.LayoutParams?) {
        /** A dialog or panel window: tooltips attach to their anchor's root there. */
        fun useAnchorRoot(): Boolean =
            layoutParams != null && layoutParams.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
    }

    fun getMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    fun processViewTree(view: View) {
        if (ClickableViews.isInteractive(view)) {
            ViewUtils.addSelfTouchDelegate(view)
        }
    }

    fun updateTouchDelegate(view: View) {
        (view.touchDelegate as? PendoTouchDelegate)?.resetState()
    }

    fun getChildIndexRange(view: ViewGroup): IntRange = 0 until view.childCount

    fun getViewElementInfo(view: View): JSONObject = ViewJsonBuilder.INSTANCE.buildClickData(view)

    @Suppress("UNUSED_PARAMETER")
    fun buildViewJson(
        scanner: ViewTreeScanner,
        view: View,
        zIndex: Int,
        isParentAList: Boolean,
        newUI: Boolean = false
    ): JSONObject? = if (view.isShown) scanner.getViewElementInfo(view) else null

    fun collectViewTrees(rootViews: Set<View>, enableObserver: Boolean): JSONArray? {
        val trees = JSONArray()
        rootViews.forEach { root -> collectTree(root, enableObserver)?.let { trees.put(it) } }
        return trees
    }

    private fun collectTree(view: View, enableObserver: Boolean): JSONObject? {
        val json = buildViewJson(this, view, 0, false) ?: return null
        if (enableObserver) {
            processViewTree(view)
        }
        if (view is ViewGroup) {
            val children = JSONArray()
            for (index in getChildIndexRange(view)) {
                collectTree(view.getChildAt(index), enableObserver)?.let { children.put(it) }
            }
            json.put("children", children)
        }
        return json
    }

    fun scheduleScan(scanner: ViewTreeScanner, view: View) {
        view.post { scanner.collectViewTrees(setOf(view), true) }
    }

    fun findTopWindow(activity: Activity): WindowInfo? {
        val top = ViewUtils.collectViewInfos(activity).lastOrNull() ?: return null
        return WindowInfo(top.view, top.layoutParams)
    }
}
