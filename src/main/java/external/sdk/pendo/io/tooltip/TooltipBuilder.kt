package external.sdk.pendo.io.tooltip

import android.graphics.Color
import androidx.annotation.ColorInt
import edu.umd.cs.findbugs.annotations.SuppressFBWarnings
import sdk.pendo.io.actions.PendoFloatingVisualGuideManager.Builder
import sdk.pendo.io.guide.GuideUtils
import sdk.pendo.io.guide.ViewUtils

@SuppressFBWarnings("URF_UNREAD_PUBLIC_OR_PROTECTED_FIELD")
class TooltipBuilder(id: String?) : Builder(id) {

    @ColorInt
    var backDropColor: Int
        private set
    /** @return true is showing a backdrop is enabled for this tooltip
     */
    //should the tool tip be surrounded by a backdrop
    var isShowBackDrop: Boolean
        private set

    //controls the padding between the backdrop and the view argument
    var paddingLeft: Float
        private set
    var paddingTop: Float
        private set
    var paddingRight: Float
        private set
    var paddingBottom: Float
        private set
    @JvmField
    var widthPx: Int
    @JvmField
    var heightPx: Int

    init {
        backDropColor = Color.WHITE
        isShowBackDrop = false
        paddingTop = 0f
        paddingBottom = 0f
        paddingLeft = 0f
        paddingRight = 0f
        widthPx = ViewUtils.dpToPx(15f)
        heightPx = ViewUtils.dpToPx(15f)
    }

    /**
     * Half the width and the height of the tooltip in dp
     * @param halfWidthDp
     * @param heightDp
     */
    fun setDimensionsDp(halfWidthDp: String, heightDp: String): TooltipBuilder {
        widthPx = GuideUtils.parseSizeValue(halfWidthDp, widthPx) * 2
        heightPx = GuideUtils.parseSizeValue(heightDp, heightPx)

        return this
    }

    /**
     * Define the padding between the bottom of the view argument and the backdrop
     * **This is only used in conjunction with [withBackDrop]**
     */
    fun setPaddingBottom(paddingBottomPx: Float): TooltipBuilder {
        this.paddingBottom = paddingBottomPx
        return this
    }

    /**
     * The color for the backdrop of the tooltip
     */
    fun setBackDropColor(@ColorInt backDropColor: Int): TooltipBuilder {
        this.backDropColor = backDropColor
        return this
    }

    /**
     * Define the padding between the left of the view argument and the backdrop
     * **This is only used in conjunction with [withBackDrop]**
     */
    fun setPaddingLeft(paddingLeftPx: Float): TooltipBuilder {
        this.paddingLeft = paddingLeftPx
        return this
    }

    /**
     * Define the padding between the right of the view argument and the backdrop
     * **This is only used in conjunction with [withBackDrop]**
     */
    fun setPaddingRight(paddingRightPx: Float): TooltipBuilder {
        this.paddingRight = paddingRightPx
        return this
    }

    /**
     * Define the padding between the top of the view argument and the backdrop
     * **This is only used in conjunction with [withBackDrop]**
     */
    fun setPaddingTop(paddingTopPx: Float): TooltipBuilder {
        this.paddingTop = paddingTopPx
        return this
    }

    /**
     * @param showBackDrop indicate whether to show a backdrop
     */
    override fun withBackDrop(showBackDrop: Boolean): TooltipBuilder {
        isShowBackDrop = showBackDrop
        return this
    }

    override fun build(): TooltipBuilder {
        return super.build() as TooltipBuilder
    }

}
