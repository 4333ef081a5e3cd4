package sdk.pendo.io.actions.configurations;

/** Which way a guide transition runs: showing or hiding, forwards or backwards. */
public enum GuideTransition$GuideTransitionType {
    IN,
    OUT,
    REVERSE_IN,
    REVERSE_OUT
}
