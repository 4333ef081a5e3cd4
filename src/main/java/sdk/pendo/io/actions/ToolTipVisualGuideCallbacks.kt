/*
 * Passes a tooltip's lifecycle back to its ToolTipVisualGuide. When ready, it stores the top
 * activity and the container and root views, then starts the fade-in. Closing sends analytics only
 * for a tooltip that was shown. Detaching removes idHash from TooltipManager and releases the
 * guide's references.
 */
package sdk.pendo.io.actions

import android.view.ViewGroup
import external.sdk.pendo.io.tooltip.TooltipManager
import java.lang.ref.WeakReference
import sdk.pendo.io.lifecycle.ActivityLifecycleTracker2

internal class ToolTipVisualGuideCallbacks(private val owner: ToolTipVisualGuide, val idHash: String) : PendoFloatingVisualGuideManager.FloatingGuideViewCallbacks {
    override fun onClosing(fromUser: Boolean, displayDuration: Long, wasShown: Boolean) {
        if (wasShown) {
            // A user close counts as a user action and any other close as a timeout; both read
            // mAnalyticsData, so init must have run first.
            if (fromUser) {
                PendoCommandParameterInjector.getInstance().handlePendoUserActionAnalytics(owner.mAnalyticsData.c(), displayDuration)
            } else {
                PendoCommandParameterInjector.getInstance().handleGuideTimeoutAnalytics(owner.mAnalyticsData.c(), displayDuration)
            }
        }
    }

    override fun onDetach() {
        TooltipManager.instance?.removeFromMap(idHash)
        // onDestroy also unregisters the guide's dismisser from GuidesActionsManager.
        owner.onDestroy()
    }

    override fun onTouchOutside(id: String?) {
        owner.handleTouchOutsideTooltip(id)
    }

    override fun onReadyForShow(guide: ViewGroup?) {
        owner.mActivity = WeakReference(ActivityLifecycleTracker2.getInstance().topActivity)
        guide?.let {
            owner.setContainerView(it)
        }
        // The root is the top activity's decor view, or null if that activity is gone.
        owner.setRootView(owner.mActivity?.get()?.window?.decorView as? ViewGroup)

        owner.mVisualAnimationManager.performShow(owner.mActivity?.get(), null)

    }
}
