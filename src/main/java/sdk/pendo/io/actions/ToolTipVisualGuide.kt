package sdk.pendo.io.actions

internal class ToolTipVisualGuide {

    companion object {
    }

}
