package sdk.pendo.io.event;

/**
 * A guide's step as its analytics name it (a guide not displayed is reported with the step it was
 * aimed at), with the reasons that a guide's errors are reported under.
 */
public class GuideStep {

    /** Why a guide's error is reported: its configuration was wrong, or the backend failed it. */
    public enum ErrorReason {
        ERROR_REASON_CONFIGURATION,
        ERROR_REASON_BACKEND
    }

    public static final ErrorReason ERROR_REASON_CONFIGURATION = ErrorReason.ERROR_REASON_CONFIGURATION;
    public static final ErrorReason ERROR_REASON_BACKEND = ErrorReason.ERROR_REASON_BACKEND;

    private final String id;

    public GuideStep(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
