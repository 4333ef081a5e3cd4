package sdk.pendo.io.actions.configurations;

/** A guide's transition as configured: its run, effect and slide direction. */
public class GuideTransition {

    /** Which way a guide transition runs: showing or hiding, forwards or backwards. */
    public enum GuideTransitionType {
        IN,
        OUT,
        REVERSE_IN,
        REVERSE_OUT
    }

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

    private GuideTransitionType type;
    private GuideTransitionEffect effect;
    private GuideTransitionDirection direction;

    public GuideTransitionType getType() {
        return type;
    }

    public GuideTransitionEffect getEffect() {
        return effect;
    }

    public GuideTransitionDirection getDirection() {
        return direction;
    }
}
