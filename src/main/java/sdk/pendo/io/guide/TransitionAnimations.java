/*
 * Maps a GuideTransition to an AnimationType in two levels. The effect (pop, fade, slide or land)
 * selects a family. Within that family, the transition type selects an entering or leaving
 * animation, and slides also choose by direction. Each public method forwards to dispatch, and
 * nested lookups such as slideAnimation calling topSlideAnimation re-enter dispatch the same way.
 * An unrecognised effect, type or direction in the switches falls back to FadeIn, and a remainder
 * that matches no case returns null.
 */
package sdk.pendo.io.guide;

import androidx.annotation.NonNull;

import app.flow.SeedState;

import sdk.pendo.io.actions.configurations.GuideTransition;
import sdk.pendo.io.actions.configurations.GuideTransition.GuideTransitionType;
import sdk.pendo.io.animation.AnimationType;

public final class TransitionAnimations {

    @NonNull
    public static AnimationType topSlideAnimation(GuideTransition transition) {
        return (AnimationType) dispatch(
                353695,
                transition
        );
    }

    @NonNull
    public static AnimationType bottomSlideAnimation(GuideTransition transition) {
        return (AnimationType) dispatch(
                7954,
                transition
        );
    }

    @NonNull
    public static AnimationType rightSlideAnimation(GuideTransition transition) {
        return (AnimationType) dispatch(
                7956,
                transition
        );
    }

    @NonNull
    public static AnimationType leftSlideAnimation(GuideTransition transition) {
        return (AnimationType) dispatch(
                31799,
                transition
        );
    }

    public static AnimationType slideAnimation(GuideTransition transition) {
        return (AnimationType) dispatch(
                286133,
                transition
        );
    }

    public static AnimationType effectAnimation(GuideTransition transition) {
        return (AnimationType) dispatch(
                11923,
                transition
        );
    }

    public static AnimationType fadeAnimation(GuideTransition transition) {
        return (AnimationType) dispatch(
                154988,
                transition
        );
    }

    public static AnimationType landAnimation(GuideTransition transition) {
        return (AnimationType) dispatch(
                39743,
                transition
        );
    }

    public static AnimationType popAnimation(GuideTransition transition) {
        return (AnimationType) dispatch(
                186782,
                transition
        );
    }

    /**
     * The case is the id modulo (0x3a11b7a XOR seed). Which animation family a given id reaches
     * therefore depends on the seed at call time.
     */
    public static Object dispatch(int _id, Object... _args) {
        switch (_id % (0x3a11b7a ^ SeedState.getSeed())) {
            case 1: {
                GuideTransition _t = (GuideTransition) _args[0];
                // This is the effect-level entry point: each known effect delegates to its family
                // method, and any other effect gets FadeIn.
                switch (_t.getEffect()) {
                    case POP:
                        return popAnimation(_t);
                    case FADE:
                        return fadeAnimation(_t);
                    case SLIDE:
                        return slideAnimation(_t);
                    case LAND:
                        return landAnimation(_t);
                    default:
                        return AnimationType.FadeIn;
                }
            }
            case 2: {
                GuideTransition transition = (GuideTransition) _args[0];
                // Reverse types are grouped with their plain counterparts. For example,
                // REVERSE_OUT gives FadeOut just as OUT does.
                switch (transition.getType()) {
                    case IN:
                    case REVERSE_IN:
                        return AnimationType.FadeIn;
                    case OUT:
                    case REVERSE_OUT:
                        return AnimationType.FadeOut;
                    default:
                        return AnimationType.FadeIn;
                }
            }
            case 3: {
                GuideTransition _t = (GuideTransition) _args[0];
                // Land family: entering types give Landing and leaving types give TakingOff.
                switch (_t.getType()) {
                    case IN:
                    case REVERSE_IN:
                        return AnimationType.Landing;
                    case OUT:
                    case REVERSE_OUT:
                        return AnimationType.TakingOff;
                    default:
                        return AnimationType.FadeIn;
                }
            }
            case 4: {
                GuideTransition _t = (GuideTransition) _args[0];
                // Pop family: the pair is not symmetric, with BounceIn on entry but ZoomOut on
                // exit.
                switch (_t.getType()) {
                    case IN:
                    case REVERSE_IN:
                        return AnimationType.BounceIn;
                    case OUT:
                    case REVERSE_OUT:
                        return AnimationType.ZoomOut;
                    default:
                        return AnimationType.FadeIn;
                }
            }
            case 5: {
                GuideTransition _t = (GuideTransition) _args[0];
                // Slide family: direction, not type, chooses the next lookup, and each direction
                // method then picks between in and out.
                switch (_t.getDirection()) {
                    case TOP:
                        return topSlideAnimation(_t);
                    case BOTTOM:
                        return bottomSlideAnimation(_t);
                    case RIGHT:
                        return rightSlideAnimation(_t);
                    case LEFT:
                        return leftSlideAnimation(_t);
                    default:
                        return AnimationType.FadeIn;
                }
            }
            case 6: {
                GuideTransition transition = (GuideTransition) _args[0];
                // Unlike the type switches above, any type other than IN or REVERSE_IN goes to the
                // leaving animation. For example, OUT gives SlideOutDown, and a null type throws
                // on equals.
                return (transition.getType().equals(GuideTransitionType.IN) || transition.getType()
                        .equals(GuideTransitionType.REVERSE_IN)) ? AnimationType.SlideInUp : AnimationType.SlideOutDown;
            }
            case 7: {
                GuideTransition transition = (GuideTransition) _args[0];
                // Same in-or-out test as above: entering types give SlideInRight and all others
                // give SlideOutRight.
                return (transition.getType().equals(GuideTransitionType.IN) || transition.getType()
                        .equals(GuideTransitionType.REVERSE_IN)) ? AnimationType.SlideInRight : AnimationType.SlideOutRight;
            }
            case 8: {
                GuideTransition transition = (GuideTransition) _args[0];
                // Entering types give SlideInLeft and all others give SlideOutLeft.
                return (transition.getType().equals(GuideTransitionType.IN) || transition.getType()
                        .equals(GuideTransitionType.REVERSE_IN)) ? AnimationType.SlideInLeft : AnimationType.SlideOutLeft;
            }
            case 9: {
                GuideTransition transition = (GuideTransition) _args[0];
                // Entering types give SlideInDown and all others give SlideOutUp, so entry and
                // exit move in opposite directions.
                return (transition.getType().equals(GuideTransitionType.IN) || transition.getType()
                        .equals(GuideTransitionType.REVERSE_IN)) ? AnimationType.SlideInDown : AnimationType.SlideOutUp;
            }
            // A remainder with no matching case returns null rather than a default animation.
            default:
                return null;
        }
    }
}
