package sdk.pendo.io.animation;

/** The entrance and exit animations a guide transition picks from. */
public enum AnimationType {
    FadeIn,
    FadeOut,
    Landing,
    TakingOff,
    BounceIn,
    ZoomOut,
    SlideInUp,
    SlideOutDown,
    SlideInRight,
    SlideOutRight,
    SlideInLeft,
    SlideOutLeft,
    SlideInDown,
    SlideOutUp
}
