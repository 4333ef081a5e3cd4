package sdk.pendo.io.event;

/** A guide's step; its ErrorReason says which part failed when the SDK reports an error. */
public class GuideStep {

    public enum ErrorReason {
        ERROR_REASON_CONFIGURATION
    }
}
