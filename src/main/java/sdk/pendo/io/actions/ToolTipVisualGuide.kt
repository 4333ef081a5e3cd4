package sdk.pendo.io.actions

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import external.sdk.pendo.io.tooltip.FloatingGuideView
import external.sdk.pendo.io.tooltip.TooltipBuilder
import external.sdk.pendo.io.tooltip.TooltipManager
import java.lang.ref.WeakReference
import sdk.pendo.io.event.GuideRecord

/**
 * A guide step shown as a tooltip over the app's screen, pointing at its main view: shown on the
 * view's thread (GuideCallbackRunnable) through TooltipManager, it hears back through
 * ToolTipVisualGuideCallbacks, fades in with its animation manager once its view is attached and
 * closes when touched outside; while it shows, the guides actions manager dismisses it by closing it.
 */
internal class ToolTipVisualGuide(private val guideId: String) : FloatingVisualGuide {

    /** What the guide's analytics events carry: `c()` is the guide's record. */
    class AnalyticsData(private val record: GuideRecord) {
        fun c(): GuideRecord = record
    }

    lateinit var mAnalyticsData: AnalyticsData

    var mActivity: WeakReference<Activity>? = null

    val mVisualAnimationManager = VisualAnimationManager(guideId)

    private var mainView: WeakReference<View>? = null
    private var containerView: ViewGroup? = null
    private var rootView: ViewGroup? = null
    private val dismisser = Runnable { (containerView as? FloatingGuideView)?.close(false) }

    override fun init(mainView: WeakReference<View>?, guideRecord: GuideRecord, guideId: String) {
        this.mainView = mainView
        mAnalyticsData = AnalyticsData(guideRecord)
    }

    /** Posts the tooltip's showing to its main view; false when there is no view to point at. */
    override fun show(): Boolean {
        val anchor = mainView?.get() ?: return false
        GuidesActionsManager.getInstance().addVisibleGuide(dismisser)
        return anchor.post(GuideCallbackRunnable(this))
    }

    /** Shows the tooltip with the builder's own settings. */
    fun invokeCallbackLambda() {
        val anchor = mainView?.get() ?: return
        TooltipManager.instance?.show(builder(guideId, anchor).build())
    }

    /**
     * Shows the tooltip with the given settings: the first two labels are its half width and height
     * in dp, the flags its backdrop and whether the backdrop lets the anchor show through. Nothing in
     * the code says what the other labels set; they are not read.
     */
    fun showGuideFromLambda(
        id: String, view: View, halfWidthDp: String, heightDp: String, label3: String, showBackDrop: Boolean,
        label4: String, label5: String, seeThrough: Boolean, label6: String, label7: String, label8: String,
        label9: String, tooltipManager: TooltipManager
    ) {
        val builder = builder(id, view).setDimensionsDp(halfWidthDp, heightDp).withBackDrop(showBackDrop)
        builder.setSeeThrough(seeThrough)
        tooltipManager.show(builder.build())
    }

    private fun builder(id: String, anchor: View): TooltipBuilder {
        val builder = TooltipBuilder(id)
        builder.anchorView = anchor
        builder.callbacks = ToolTipVisualGuideCallbacks(this, id)
        return builder
    }

    fun setContainerView(view: ViewGroup) {
        containerView = view
    }

    fun setRootView(view: ViewGroup?) {
        rootView = view
    }

    /** A touch outside the tooltip closes it, as the user's doing. */
    fun handleTouchOutsideTooltip(id: String?) {
        (containerView as? FloatingGuideView)?.takeIf { id == null || id == it.guideId }?.close(true)
    }

    /** The tooltip left the screen: its views and activity are let go. */
    fun onDestroy() {
        GuidesActionsManager.getInstance().removeVisibleGuide(dismisser)
        containerView = null
        rootView = null
        mActivity = null
    }

    companion object {
    }

}
