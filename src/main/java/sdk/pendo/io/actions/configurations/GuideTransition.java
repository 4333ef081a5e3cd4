package sdk.pendo.io.actions.configurations;

/** A guide's transition as configured: its run, effect and slide direction. */
public class GuideTransition {

    public enum GuideTransitionEffect {
        POP,
        FADE,
        SLIDE,
        LAND
    }

    public enum GuideTransitionDirection {
        TOP,
        BOTTOM,
        RIGHT,
        LEFT
    }

    private GuideTransition$GuideTransitionType type;
    private GuideTransitionEffect effect;
    private GuideTransitionDirection direction;

    public GuideTransition$GuideTransitionType getType() {
        return type;
    }

    public GuideTransitionEffect getEffect() {
        return effect;
    }

    public GuideTransitionDirection getDirection() {
        return direction;
    }
}
