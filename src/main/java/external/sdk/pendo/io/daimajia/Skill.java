package external.sdk.pendo.io.daimajia;

/**
 * Easing curves: each maps the elapsed fraction of an animation (0..1) to the fraction of the
 * distance covered.
 */
public enum Skill {
    BounceEaseOut {
        @Override
        public float ease(float t) {
            if (t < 1 / 2.75f) {
                return 7.5625f * t * t;
            } else if (t < 2 / 2.75f) {
                t -= 1.5f / 2.75f;
                return 7.5625f * t * t + 0.75f;
            } else if (t < 2.5f / 2.75f) {
                t -= 2.25f / 2.75f;
                return 7.5625f * t * t + 0.9375f;
            }
            t -= 2.625f / 2.75f;
            return 7.5625f * t * t + 0.984375f;
        }
    },
    QuintEaseOut {
        @Override
        public float ease(float t) {
            t -= 1;
            return t * t * t * t * t + 1;
        }
    };

    public abstract float ease(float t);
}
