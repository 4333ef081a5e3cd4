/*
 * Second shared screen-view callback that calls ActivationManager.handleScreenView.
 */
package sdk.pendo.io.actions

import kotlin.jvm.internal.Lambda

class `ActivationManager$2` : Lambda<Unit>(1), (String) -> Unit {

    override fun invoke(screen: String) {
        // Nothing happens while a full-screen guide is showing; the screen name is ignored.
        if (!VisualGuidesManager.getInstance().isAnyFullScreenGuideShowing()) {
            ActivationManager.handleScreenView()
        }
    }

    companion object {
        @JvmField
        val INSTANCE: `ActivationManager$2` = `ActivationManager$2`()
    }
}
