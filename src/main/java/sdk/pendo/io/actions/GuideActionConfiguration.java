package sdk.pendo.io.actions;

/** How a visual guide is configured to show; GuideUtils.buildVisualGuide lays a banner out apart. */
public final class GuideActionConfiguration {

    private GuideActionConfiguration() {
    }

    /** The kind of visual guide (GuideUtils checks for a banner). */
    public enum VisualGuideType {
        BANNER
    }
}
