/*
 * ToolTipVisualGuide.show posts this to the anchor view, so the tooltip is built on that view's
 * thread.
 */
package sdk.pendo.io.actions

internal class GuideCallbackRunnable(private val guide: ToolTipVisualGuide): Runnable {
    override fun run() {
        guide.invokeCallbackLambda()
    }
}
