package sdk.pendo.io.actions;

/** How a guide action shows its guide: the kind of visual guide that GuideUtils builds the attributes for. */
public final class GuideActionConfiguration {

    private GuideActionConfiguration() {
    }

    /** The kinds of visual guide the callers tell apart: a banner lies over part of the app's screen. */
    public enum VisualGuideType {
        BANNER
    }
}
