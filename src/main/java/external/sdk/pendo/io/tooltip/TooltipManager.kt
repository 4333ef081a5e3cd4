/*
 * Shows a tooltip-style floating guide over the current top activity, keyed by the builder's id so
 * one id is not shown twice at once. show checks that the builder is completed, then, under mLock,
 * picks a root view: the anchor's root when the top window says to use it, otherwise that window's
 * root. It wraps the builder in a FloatingGuideView, records it in mFloatingGuides and hands it to
 * attachGuide, which puts an optional BackDropView into the android content view and the guide
 * into the root view. The single instance comes from instance, which also calls resetContext with
 * the top activity when it first creates it.
 */
package external.sdk.pendo.io.tooltip

import android.view.View
import android.view.ViewGroup
import edu.umd.cs.findbugs.annotations.SuppressFBWarnings
import java.lang.ref.WeakReference
import app.flow.___5
import app.flow._u5d9
import app.flow.u16cu3c1
import app.flow.u43fu5d9
import app.flow.ue14u908
import sdk.pendo.io.actions.PendoFloatingVisualGuideManager
import sdk.pendo.io.guide.GuideUtils
import sdk.pendo.io.guide.ViewTreeScanner
import sdk.pendo.io.guide.ViewUtils
import sdk.pendo.io.lifecycle.ActivityLifecycleTracker2
import sdk.pendo.io.logging.PendoLogger

@SuppressFBWarnings("URF_UNREAD_FIELD")
class TooltipManager private constructor() : PendoFloatingVisualGuideManager() {

    fun show(builder: TooltipBuilder): Boolean {
        PendoLogger.i(TAG + u16cu3c1.י("", (_u5d9.ρ() xor 0x5a97).toShort()))
        // An incomplete builder throws instead of returning false, so callers must finish building
        // before calling show.
        if (!builder.isCompleted) {
            throw IllegalArgumentException(
                ue14u908.`_҅`(
                    "",
                    (___5.ρ() xor 0x3b4f).toShort(),
                    ___5.ρ().let { ((31363.inv() and it) or (it.inv() and 0x7a83)).toShort() }
                )
            )
        }
        // The duplicate check and the registration share one lock, so two concurrent calls with
        // the same id cannot both register a guide.
        synchronized(mLock) {
            if (mFloatingGuides.containsKey(builder.id)) {
                PendoLogger.w(TAG + u43fu5d9.ท("", _u5d9.ρ().let { ((13953.inv() and it) or (it.inv() and 0x3681)).toShort() }))
                return false
            }
            val currentActivity =
                ActivityLifecycleTracker2.getInstance().topActivity
            // Returns false without registering anything, so a later call with the same id can
            // still succeed.
            if (currentActivity == null || currentActivity.window == null || currentActivity.isFinishing) {
                //only attach if there is an activity for which to attach to
                return false
            }

            //attach to the window containing the anchor view or the activity window
            val windowInfo = ViewTreeScanner.findTopWindow(currentActivity)
            // When windowInfo is null, or the anchor root is wanted but anchorView is null,
            // rootView is null; attachGuide then adds nothing, yet show still registers the guide
            // and returns true.
            val rootView: View? =
                if (windowInfo != null && windowInfo.useAnchorRoot()) {
                    builder.anchorView?.let { GuideUtils.findRootView(it) }
                } else {
                    windowInfo?.rootViewRef?.get() as View?
                }

            builder.rootView = rootView
            val floatingGuideView = FloatingGuideView(contextRef?.get(), builder)
            floatingGuideView.setOnFloatingGuideListener(mFloatingGuideListener)
            val id = builder.id
            if (null != id) {
                // A weak reference keeps the map from holding the view alive; a null id is never
                // stored, so the duplicate check cannot catch it.
                mFloatingGuides[id] = WeakReference<FloatingGuideView>(floatingGuideView)
            }
            attachGuide(builder.rootView, floatingGuideView, false, builder)
        }
        return true
    }

    private fun buildTooltipView(
        builder: TooltipBuilder, rootView: View
    ): BackDropView? {
        // Returns null when the builder has no anchor view, and attachGuide then skips the
        // backdrop.
        var backDropBuilder: BackDropBuilder? = null
        val anchorView = builder.anchorView
        if (anchorView != null) {
            backDropBuilder =
                BackDropBuilder(rootView.context, anchorView)
                    .setPadding(
                        builder.paddingLeft, builder.paddingTop, builder.paddingRight,
                        builder.paddingBottom
                    )
                    .setSeeThrough(builder.isSeeThrough)
                    .setSeeThroughRadius(builder.seeThroughRadius)
                    .setBackDropColor(builder.backDropColor)
        }

        return if (backDropBuilder != null) {
            BackDropView(backDropBuilder)
        } else {
            null
        }
    }

    private fun attachGuide(
        rootView: View?, floatingGuideView: FloatingGuideView, animate: Boolean,
        builder: TooltipBuilder
    ) {
        // Nothing is attached unless the root is a ViewGroup that holds the android content view
        // and the guide has no parent yet.
        if (rootView is ViewGroup) {
            ViewUtils.dispatchTouch(rootView)
            val parent: ViewGroup = rootView
            val content: View? = parent.findViewById(android.R.id.content)
            if (floatingGuideView.parent == null && null != content) {
                //the back drop is added to the content view, the guide itself to the root view
                if (builder.isShowBackDrop) {
                    val backDropView =
                        buildTooltipView(builder, rootView)
                    if (null != backDropView) {
                        // The backdrop takes the content view's size at this moment, so a content
                        // view that is not yet laid out gives a 0 by 0 backdrop.
                        backDropView.layoutParams =
                            ViewGroup.LayoutParams(content.getWidth(), content.getHeight())
                        (content as ViewGroup).addView(backDropView)
                        floatingGuideView.setBackDrop(backDropView)
                    }
                }
                parent.addView(
                    floatingGuideView, ViewGroup.LayoutParams(
                        content.getWidth(),
                        content.getHeight()
                    )
                )
            }
            // show always passes false here, so the guide's own show is not called on this path.
            if (animate) {
                floatingGuideView.show()
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = TooltipManager::class.java.getSimpleName()
        private var sharedInstance: TooltipManager? =
            null

        @get:Synchronized
        val instance: TooltipManager?
            get() {
                // The getter is synchronized, so only one instance is made; resetContext runs only
                // on that first creation.
                if (sharedInstance == null) {
                    sharedInstance =
                        TooltipManager()
                    val currentActivity =
                        ActivityLifecycleTracker2.getInstance().topActivity
                    resetContext(currentActivity)
                }
                return sharedInstance
            }
    }
}
