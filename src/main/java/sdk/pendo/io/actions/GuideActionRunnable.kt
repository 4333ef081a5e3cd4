/*
 * Holds every argument of one tooltip showing so it can be run later as a Runnable, then replays
 * them in the same order into showGuideFromLambda on the guide.
 */
package sdk.pendo.io.actions

import android.view.View
import external.sdk.pendo.io.tooltip.TooltipManager

internal class GuideActionRunnable(
    private val guide: ToolTipVisualGuide,
    private val idValue: String,
    private val view: View,
    private val label1: String,
    private val label2: String,
    private val label3: String,
    private val flag1: Boolean,
    private val label4: String,
    private val label5: String,
    private val flag2: Boolean,
    private val label6: String,
    private val label7: String,
    private val label8: String,
    private val label9: String,
    private val tooltipManager: TooltipManager,
) : Runnable {
    override fun run() {
        // The arguments are matched by position: label1 and label2 become the tooltip's dp size,
        // flag1 its backdrop and flag2 see-through, and it shows through the given tooltipManager
        // rather than TooltipManager.instance.
        guide.showGuideFromLambda(idValue, view, label1, label2, label3, flag1, label4, label5, flag2, label6, label7, label8, label9, tooltipManager)
    }

}
